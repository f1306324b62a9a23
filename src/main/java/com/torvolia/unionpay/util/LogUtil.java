/*
 * Thin wrappers over android.util.Log; the "" + prefix turns a null message into the text "null".
 */
package com.torvolia.unionpay.util;

import android.util.Log;

public class LogUtil {

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void i(Throwable throwable) {
        // Logs at error level with the full stack trace, under the fixed tag "LogUtil".
        Log.e("LogUtil", "" + throwable, throwable);
    }
}
