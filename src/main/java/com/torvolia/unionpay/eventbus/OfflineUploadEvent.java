/*
 * Event whose getMsg always returns the fixed offline-order tag.
 */
package com.torvolia.unionpay.eventbus;

public class OfflineUploadEvent extends BaseEvent {

    public static final String EVENT_TAG = "offline_order";

    @Override
    public String getMsg() {
        return EVENT_TAG;
    }
}
