/*
 * Payment-result event carrying order id, a success flag and a type, always reporting the fixed
 * pay-success tag.
 */
package com.torvolia.unionpay.eventbus;

/**
 * 支付成功bus
 */
public class PaySuccessEventBus extends BaseEvent {
    private String orderId = "";
    private boolean isTrue = false;
    private String type = "";
    public static final String EVENT_TAG = "pay_success";

    public PaySuccessEventBus(String orderId,boolean isTrue,String type){
        // Passing the tag up also sets the inherited message, so the stored field and getMsg
        // agree.
        super(EVENT_TAG);
        this.orderId = orderId;
        this.isTrue = isTrue;
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the flag given at construction; it defaults to false only before the constructor
     * runs.
     */
    public boolean isTrue(){
        return this.isTrue;
    }

    public String getType(){
        return type;
    }

    @Override
    public String getMsg() {
        return EVENT_TAG;
    }
}
