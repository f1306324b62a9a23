/*
 * Enables or disables a whole view tree; the recursion is needed because disabling a ViewGroup
 * leaves its children enabled.
 */
package com.torvolia.unionpay.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * 禁用或恢复view及其所有子view的点击
     */
    public static void disableClicksRecursively(View view, boolean disable) {
        view.setEnabled(!disable);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableClicksRecursively(group.getChildAt(i), disable);
            }
        }
    }
}
