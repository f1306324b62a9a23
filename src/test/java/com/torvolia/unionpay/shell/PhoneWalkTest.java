/*
 * Starts the app fresh, opens the login activity, taps each of its three tabs and checks each
 * screen with Phone.look. It then types the customer code and password and taps login on the
 * customer code view. From the next screen it opens the main activity. For each row of the menu
 * list, it scrolls the row into view, taps it, waits for the fragment tagged with the row's title
 * to show, and checks that screen and any dialog on top. The faults from every screen are
 * gathered, so one failure lists them all.
 */
package com.torvolia.unionpay.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a 360 x 740 dp phone, by touch: each tab of the login screen, then
 * each tab of the main screen. Every control and text shown has a size, lies on the screen and
 * takes its touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Phone.QUALIFIERS)
public class PhoneWalkTest {

    @Before
    public void setUp() {
        Shell.freshStart();
    }

    @After
    public void tearDown() {
        Shell.closeAll();
    }

    @Test
    public void everyControlOnTheWayInShowsAndTakesItsTouch() throws Exception {
        List<String> faults = new ArrayList<>();
        LoginActivity login = Shell.open(LoginActivity.class, null);
        // The customer code tab is tapped last, so its view is the one shown when its fields are
        // filled and its login button is tapped below.
        int[] tabs = {R.id.staffTabText, R.id.offlineTabText, R.id.custCodeTabText};
        for (int tab : tabs) {
            Phone.tap(login, login.findViewById(tab));
            // The screen name comes from the tab's id, for example "login-staffTabText".
            faults.addAll(Phone.look(login, null, "login-" + login.getResources().getResourceEntryName(tab)));
        }
        Shell.type(login, R.id.et_name, Shell.CUST_CODE);
        Shell.type(login, R.id.et_pwd, Shell.CUST_PWD);
        Phone.tap(login, login.findViewById(R.id.custCodeLoginView).findViewById(R.id.tv_login));
        MainV1Activity main = Shell.openMain(Shell.nextScreen(login));
        RecyclerView menu = main.findViewById(R.id.menuRV);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Scrolling first makes the row laid out, so findViewHolderForAdapterPosition finds it
            // and tap can reach it on the screen.
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(i);
            String title = ((TextView) row.itemView.findViewById(R.id.titleText)).getText().toString();
            Shell.passClickGuard();
            Phone.tap(main, row.itemView.findViewById(R.id.itemLayout));
            // The fragment is looked up by the row's title as its tag, so the wait ends only once
            // that tab's page is visible.
            Shell.waitFor("the " + title + " tab", () -> {
                Fragment page = main.getSupportFragmentManager().findFragmentByTag(title);
                return page != null && page.isVisible();
            });
            // A dialog shown over the tab is checked in place of the main window. The screen name
            // carries both the row index and the title.
            faults.addAll(Phone.look(main, Shell.shownDialog(Dialog.class), "main-" + i + "-" + title));
        }
        // Comparing the joined faults with the empty string puts every fault into the failure
        // message.
        assertEquals("", String.join("\n", faults));
    }
}
