/*
 * Event carrying an order id and type once a QR code is obtained. Its constructor leaves the
 * inherited message null.
 */
package com.torvolia.unionpay.eventbus;

public class PayGetQRCodeSuccessEventBus extends BaseEvent {
    private String orderId = "";
    private String type = "";

    public PayGetQRCodeSuccessEventBus(String orderId,String type){
         this.orderId = orderId;
         this.type = type;
    }

    public String getType(){
        return type;
    }

    public String getOrderId() {
        return orderId;
    }

}
