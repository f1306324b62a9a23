/*
 * Event whose getMsg always returns the fixed stock tag.
 */
package com.torvolia.unionpay.eventbus;

public class StockMakeEvent extends BaseEvent {

    public static final String EVENT_TAG = "stock_make_on";

    @Override
    public String getMsg() {
        return EVENT_TAG;
    }
}
