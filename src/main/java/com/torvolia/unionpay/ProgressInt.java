/*
 * Event carrying an integer progress value; both the constructor's tag and getMsg use the fixed
 * EVENT_TAG string "progress".
 */
package com.torvolia.unionpay;

import com.torvolia.unionpay.eventbus.BaseEvent;

public class ProgressInt extends BaseEvent {
    public final static String EVENT_TAG = "progress";
    private int progress;

    public int getProgress() {
        return progress;
    }

    public ProgressInt(int progress) {
        super(EVENT_TAG);
        this.progress = progress;
    }

    @Override
    public String getMsg() {
        return EVENT_TAG;
    }
}
