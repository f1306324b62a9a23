/*
 * Base event holding an optional message; subclasses pass one up or override getMsg.
 */
package com.torvolia.unionpay.eventbus;

public class BaseEvent {
    protected String mMsg;

    public BaseEvent(String msg) {
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

    public BaseEvent() {}

}
