/*
 * Carries one flag, showTip, whose no-argument default is true.
 */
package com.torvolia.unionpay.mainv1.event;

public class CheckUpdateEvent {
    public boolean showTip;

    public CheckUpdateEvent() {
        this.showTip = true;
    }

    public CheckUpdateEvent(boolean showTip) {
        this.showTip = showTip;
    }
}
