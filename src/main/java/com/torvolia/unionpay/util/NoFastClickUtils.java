/*
 * One app-wide click throttle: all callers share a static last-click time.
 */
package com.torvolia.unionpay.util;

public class NoFastClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    // 两次点击间隔不足一秒为快速点击
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Only accepted clicks move the mark: with one at 0 ms, a click at 500 is fast and one at
        // 1000 is not, since 1000 is not under the limit. The first call always passes, as the
        // mark starts at 0.
        if (!fast) {
            lastClickTime = time;
        }
        return fast;
    }
}
