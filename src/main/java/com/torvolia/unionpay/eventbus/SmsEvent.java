/*
 * Event carrying an optional message, built with or without text.
 */
package com.torvolia.unionpay.eventbus;

public class SmsEvent extends BaseEvent {

    public SmsEvent(String msg) {
        super(msg);
    }

    public SmsEvent(){
        super();
    }
}
