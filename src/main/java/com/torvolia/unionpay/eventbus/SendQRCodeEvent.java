/*
 * Event pairing a message with a second string, plus four string codes for QR send, cancel,
 * payment and receipt.
 */
package com.torvolia.unionpay.eventbus;

public class SendQRCodeEvent extends BaseEvent {
    public static final String CANCLE_RECEIVE_MONEY = "1";//取消收款
    public static final String RECEIVE_MONEY_SUC = "3";//收款成功
    public static final String SEND_MONEY = "2";//付款
    public static final String SEND_QECODE = "0";//发送二维码

    /**
     * Mutable through setmStr after construction, unlike the inherited message.
     */
    private String mStr;

    public SendQRCodeEvent(String msg, String mStr) {
        super(msg);
        this.mStr = mStr;
    }

    public String getmStr() {
        return mStr;
    }

    public void setmStr(String mStr) {
        this.mStr = mStr;
    }
}
