/*
 * Shows a toast through the application context held by Utils, so callers need no context of their
 * own.
 */
package com.torvolia.unionpay.coremodel.util;

import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // Does nothing until Utils.init has run, because the context is still null before then.
        if (Utils.getContext() != null) {
            Toast.makeText(Utils.getContext(), msg, duration).show();
        }
    }
}
