/*
 * Checks the crash path under a plain Application, so CrashExceptioner is set up only by its own
 * init call. The test calls the installed default handler by hand and follows the started intent
 * to DefaultErrorActivity. It reads the error details back from that intent, then clicks the
 * restart button, which is found by its label.
 */
package com.torvolia.unionpay.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torvolia.unionpay.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An uncaught error opens the error page with its stack trace; its restart button starts the app
 * again at the launcher in a fresh task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashFlowTest {

    /**
     * Depth-first search of the view tree for the first Button whose text equals text, returning
     * null if none does; contentEquals compares against the button's CharSequence text, which need
     * not be a String.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anUncaughtErrorOpensTheErrorPageWhichRestartsAtTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // The default handler is shared by every test in the JVM, so it is saved here and restored
        // in finally, before any assertion runs.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashExceptioner.init(app);
            // Calling the handler directly on the test thread acts as a crash without throwing
            // anything out of the test.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The handler starts DefaultErrorActivity from the application.
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());

        DefaultErrorActivity page = Robolectric.buildActivity(DefaultErrorActivity.class, error).setup().get();
        assertTrue(CrashExceptioner.getAllErrorDetailsFromIntent(page, error).contains("IllegalStateException: boom"));

        // The 重新启动 button starts SplashActivity with FLAG_ACTIVITY_CLEAR_TASK and finishes the
        // error page.
        button(page.getWindow().getDecorView(), "重新启动").performClick();
        Intent restart = shadowOf(page).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(page.isFinishing());
    }
}
