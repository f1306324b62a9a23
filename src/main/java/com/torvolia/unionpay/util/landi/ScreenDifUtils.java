/*
 * Records the requested mirror state in a static flag and logs it; the activity is used only for
 * its class name in that log line.
 */
package com.torvolia.unionpay.util.landi;

import android.app.Activity;

import com.torvolia.unionpay.util.LogUtil;

/**
 * 联迪双屏：客显屏是否镜像主屏（兑换积分时客显显示主屏内容）
 */
public class ScreenDifUtils {
    private static boolean mirror;

    public static void switchMirror(Activity activity, boolean enable) {
        mirror = enable;
        LogUtil.info("ScreenDifUtils", activity.getClass().getSimpleName() + " mirror " + mirror);
    }
}
