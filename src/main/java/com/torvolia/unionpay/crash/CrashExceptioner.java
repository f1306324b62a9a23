/*
 * Installs a process-wide handler for uncaught exceptions. The handler logs the stack trace, opens
 * DefaultErrorActivity in a new task with the trace as an extra, and then kills the process. The
 * error page reads the trace back through getAllErrorDetailsFromIntent, which adds the app version
 * and the device, and it can relaunch the app with restartApplicationWithIntent. Both sides use
 * EXTRA_STACK_TRACE as the key of that extra.
 */
package com.torvolia.unionpay.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.torvolia.unionpay.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions, shows DefaultErrorActivity with the stack trace and ends the
 * crashed process.
 */
public class CrashExceptioner {

    private static final String EXTRA_STACK_TRACE = "crash_stack_trace";

    /**
     * Replaces any default handler set before this call, and the lambda keeps the context for the
     * life of the process.
     */
    public static void init(final Context context) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            StringWriter writer = new StringWriter();
            // Renders the trace into a string, which is then both logged and passed to the error
            // page.
            throwable.printStackTrace(new PrintWriter(writer));
            LogUtil.error("CrashExceptioner", writer.toString());
            Intent intent = new Intent(context, DefaultErrorActivity.class);
            intent.putExtra(EXTRA_STACK_TRACE, writer.toString());
            // NEW_TASK lets a non-activity context start the page, and CLEAR_TASK drops the
            // crashed back stack so the error page starts alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // Ends the process right after asking for the error page, so the crashed state does
            // not keep running.
            Process.killProcess(Process.myPid());
        });
    }

    /**
     * The device, the app version and the stack trace the error page was opened with.
     */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        // Stays empty when the package lookup fails, so the details are still built.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Build version: " + versionName + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")\n\n"
                + "Stack trace:\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * Starts intent as a fresh task, closes activity and ends this process.
     */
    public static void restartApplicationWithIntent(Activity activity, Intent intent) {
        // CLEAR_TASK together with NEW_TASK clears any task the target would join, so the
        // relaunched screen starts on an empty back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        // Ends this process after the start request, in the same way as the crash handler.
        Process.killProcess(Process.myPid());
    }
}
