/*
 * Runs the app's startup path once as a single Robolectric test against the local ShopServer. It
 * saves a screenshot at each stage. Shell resets state and starts the server first, then the
 * splash, login and main activities are driven in turn. Each later step waits through
 * Shell.waitFor on something the earlier step caused.
 */
package com.torvolia.unionpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.activity.SplashActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.shell.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ShopServer;

/**
 * The start command (mvn -B test -Dtest=Start): the app against the server stand-in under
 * Robolectric, through the real Application. It launches the splash, which the device whitelist
 * refuses; then, behind it, the login screen and the main screen. Each screen shown is saved as a
 * PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The reset must come before the server starts and before any activity reads stored state.
        Shell.freshStart();
        System.out.println("server stand-in at " + ShopServer.start());
        // Robolectric has already created the app's Application, so its instance must exist before
        // any screen is built.
        assertTrue(UnionPayApplication.getInstance() != null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The whitelist answer arrives asynchronously, so the test polls until an AlertDialog is
        // shown instead of reading it at once.
        Shell.waitFor("the whitelist answer", () -> Shell.shownDialog(AlertDialog.class) != null);
        AlertDialog refusal = (AlertDialog) Shell.shownDialog(AlertDialog.class);
        assertEquals("请找您的客户经理为当前双屏机进行备案!", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        System.out.println("saved " + Shell.save(splash, refusal, "1-splash-whitelist-refused.png"));
        // Confirming the refusal finishes the splash without starting another activity; the idle
        // runs the queued main-looper work first.
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // behind the whitelist check: the login screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("saved " + Shell.save(login, null, "2-login.png"));
        Shell.submitCustCode(login, Shell.CUST_CODE, Shell.CUST_PWD);
        // Login can go either way: a sync popup first, or straight to the next activity. The wait
        // ends on whichever appears.
        Shell.waitFor("the sync popup or the main screen",
                () -> Shell.syncPopup() != null || shadowOf(login).peekNextStartedActivity() != null);
        // The popup screenshot is only taken when the popup was shown.
        if (Shell.syncPopup() != null) {
            System.out.println("saved " + Shell.save(login, Shell.syncPopup(), "3-login-waits-for-sync.png"));
        }
        // The intent the login screen started is opened as the main screen, so the last screenshot
        // shows the state after login.
        MainV1Activity main = Shell.openMain(Shell.nextScreen(login));
        System.out.println("saved " + Shell.save(main, null, "4-main.png"));
    }
}
