/*
 * Reuses the parent's QR screen unchanged and adds its own Companion, so its actionStart opens
 * this class.
 */
package com.torvolia.unionpay.activity.vip;

import android.app.Activity;
import android.content.Intent;

/**
 * 补录会员：顾客扫描店铺会员码补录会员信息（会员平台模式 1）
 */
public class ScanCodeRegisterBuVipActivity extends ScanCodeRegisterActivity {

    /**
     * Hides the parent's Companion field of the same name, so each class starts itself.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void actionStart(Activity activity) {
            activity.startActivity(new Intent(activity, ScanCodeRegisterBuVipActivity.class));
        }
    }
}
