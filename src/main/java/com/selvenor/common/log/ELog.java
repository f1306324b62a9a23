/*
 * Static logger. e prints to logcat under a fixed tag. file also prints to logcat and, once
 * setIsDebug(true) has been called, appends a timestamped line to a per-day file in a log folder
 * on external storage.
 */
package com.selvenor.common.log;

import android.os.Environment;
import android.util.Log;

import com.selvenor.common.utils.DateUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ELog {
    private static final String TAG = "ELog";
    /**
     * Off by default, so file writes nothing to disk until debug mode is enabled.
     */
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Written to logcat always; appended to log/<yyyyMMdd>.log on external storage only in debug mode.
     */
    public static void file(String tag, String msg) {
        Log.i(tag, "" + msg);
        if (!isDebug) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "log");
        // The result is ignored; if the folder cannot be made, the FileWriter below throws and the
        // error is only logged.
        dir.mkdirs();
        String time = new SimpleDateFormat(DateUtil.APP_DATE_TIME_PATTERN).format(new Date());
        // Append mode keeps the earlier lines of the same day, and try-with-resources closes the
        // writer even on failure.
        try (FileWriter writer = new FileWriter(new File(dir, DateUtil.getCurrentYmd() + ".log"), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write log", e);
        }
    }
}
