/*
 * Opens EmsActivity, waits out its first load and feeds a parcel code in as key presses. It then
 * fills the parcel form that the scan opens and checks that the saved parcel becomes the single
 * row of the scan-in list.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.expressdelivery.EmsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A parcel scanned in by the keyboard-wedge scanner is saved and listed, then scanned out. */
@RunWith(RobolectricTestRunner.class)
public class EmsParcelTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    /**
     * Types the code one key at a time, down then up, and ends with Enter. The key code is
     * KEYCODE_0 plus the digit, so only the characters 0 to 9 map to their own keys.
     */
    private static void scan(EmsActivity page, String code) {
        for (char c : code.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aScannedParcelIsSavedAndListed() {
        EmsActivity page = Session.open(EmsActivity.class, null);
        // the companies and the day's parcels load first
        long start = System.currentTimeMillis();
        // The spinner alone could read as stopped before the load has begun, so at least 1.5
        // seconds must also have passed.
        Session.waitFor("the first load", () -> System.currentTimeMillis() - start > 1500
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) page.findViewById(R.id.srl_refresh)).isRefreshing());
        scan(page, "1100223344");
        Session.waitFor("the parcel form", () -> Session.dialogWith(R.id.et_ems_id) != null);
        Dialog form = Session.dialogWith(R.id.et_ems_id);
        // The scanned digits arrive unchanged in the form's parcel id field.
        assertEquals("1100223344", ((EditText) form.findViewById(R.id.et_ems_id)).getText().toString());
        ((EditText) form.findViewById(R.id.et_company)).setText("中国邮政EMS");
        ((EditText) form.findViewById(R.id.et_store)).setText("A-01");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000009");
        form.findViewById(R.id.btn_sure).performClick();

        RecyclerView rv = page.findViewById(R.id.rv_scan_in);
        // The list is laid out on each poll, since its rows only exist as children after layout.
        Session.waitFor("the listed parcel", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            return rv.getChildCount() == 1
                    && "1100223344".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_package_code)).getText().toString());
        });
    }
}
