/*
 * Opens the points-exchange record page and waits for two records. It checks the first record's
 * card number, then opens that record's details dialog and waits until the goods name and the
 * price text appear in it.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.activity.storemanager.IntegralShopRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The points-exchange records are listed and a record's goods open in its details. */
@RunWith(RobolectricTestRunner.class)
public class IntegralRecordTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    @Test
    public void recordsAreListedAndARecordShowsItsGoods() {
        IntegralShopRecordActivity page = Session.open(IntegralShopRecordActivity.class, null);
        RecyclerView rv = page.findViewById(R.id.swipe_target);
        Session.waitFor("the records", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            // Both counts are needed, because the adapter can hold two items before a layout has
            // made their rows children.
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2;
        });
        assertEquals("13900000001", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_card_no)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.tv_details).performClick();
        // the details dialog shows the record's order: its goods line
        Session.waitFor("the record details", () -> Session.dialogWith(R.id.tv_title_reservation) != null);
        View details = Session.dialogWith(R.id.tv_title_reservation).getWindow().getDecorView();
        for (String shown : new String[] {"矿泉水550ml", "\uffe5 2.0"}) {
            // A fresh list is made for each text, since findViewsWithText adds its matches to the
            // list it is given. With FIND_VIEWS_WITH_TEXT the match is a case-insensitive
            // substring match.
            ArrayList<View> found = new ArrayList<>();
            // the goods rows are laid out on the next frame
            Session.waitFor(shown, () -> {
                details.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            });
        }
    }
}
