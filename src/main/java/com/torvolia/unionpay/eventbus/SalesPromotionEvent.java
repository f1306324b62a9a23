/*
 * Event whose getMsg always returns the fixed sales-promotion tag, ignoring any stored message.
 */
package com.torvolia.unionpay.eventbus;

public class SalesPromotionEvent extends BaseEvent {

    public static final String EVENT_TAG = "sales_promotion";

    @Override
    public String getMsg() {
        return EVENT_TAG;
    }
}
