/*
 * Carries the UpgradeInfo of the downloaded APK to the event's subscribers; the value is set once
 * in the constructor and only read afterwards.
 */
package com.torvolia.unionpay.util.eventbus;

import com.torvolia.unionpay.bean.UpgradeInfo;

/**
 * Posted when the new APK has been downloaded and verified.
 */
public class ApkUpdateEvent {
    private UpgradeInfo upgradeInfo;

    public ApkUpdateEvent(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }
}
