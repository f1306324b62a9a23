/*
 * Puts a view's window into sticky immersive mode. The layout flags make content draw behind the
 * system bars with a stable layout, so showing the bars again does not resize the view.
 */
package com.torvolia.unionpay.util;

import android.view.View;

public class SystemUIUtils {

    // 隐藏状态栏和导航栏，滑出后自动隐藏
    public static void setStickFullScreen(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
