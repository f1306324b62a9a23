/*
 * Event with an optional message, built either with or without text.
 */
package com.torvolia.unionpay.eventbus;

public class DomesticCigarettesEvent extends BaseEvent {

    public DomesticCigarettesEvent(String msg) {
        super(msg);
    }

    public DomesticCigarettesEvent(){
        super();
    }

}
