/*
 * Wraps Android logging so that info and error messages are written only when debugging is
 * enabled.
 */
package proguard.ftsafe.log;

import android.util.Log;

import proguard.ftsafe.config.Config;

/**
 * 日志打印工具类
 */
public class Logger {
    /**
     * Copied once when the class loads, so changing Config.debugEnabled afterwards has no effect.
     */
    private static boolean logEnabled = Config.debugEnabled;
    private static String logTag = "SDK";

    /**
     * 调试信息打印
     */
    public static int info(String tag, String msg) {
        // Returns -1 when logging is off or msg is null; otherwise returns Log's result.
        int rs = -1;
        if (logEnabled && msg != null) {
            rs = Log.i(tag, msg);
        }
        return rs;
    }

    /**
     * 异常信息打印
     */
    public static int error(String tag, String msg) {
        int rs = -1;
        if (logEnabled && msg != null) {
            rs = Log.e(tag, msg);
        }
        return rs;
    }
}
