/*
 * Event signalling payment completion, with or without a message.
 */
package com.torvolia.unionpay.eventbus;

public class PayDoneEvent extends BaseEvent {

    public PayDoneEvent(String msg) {
        super(msg);
    }

    public PayDoneEvent(){super();}
}
