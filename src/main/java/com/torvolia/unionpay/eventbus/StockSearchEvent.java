/*
 * Carries a stock search text on the event bus, and getMsg returns the constant "stock_search"
 * whatever the text holds.
 */
package com.torvolia.unionpay.eventbus;

public class StockSearchEvent extends BaseEvent {

    public static final String EVENT_TAG = "stock_search";

    private String search;

    @Override
    public String getMsg() {
        return EVENT_TAG;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
