/*
 * Shows short toasts and silently skips a null context. The error variants either show a message
 * derived from the throwable, or log the throwable and show the given text.
 */
package com.torvolia.unionpay.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void TextToast(Context context, String msg) {
        TextToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void TextToast(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void toastAppErrorMsg(Context context, Throwable throwable) {
        TextToast(context, AppErrorParseUtil.getAppThrowableMsg(throwable));
    }

    public static void toastText(Context context, String msg, Throwable throwable) {
        // Only the log line carries the throwable; the user sees msg alone.
        LogUtil.error("ToastUtil", msg + ": " + throwable);
        TextToast(context, msg);
    }
}
