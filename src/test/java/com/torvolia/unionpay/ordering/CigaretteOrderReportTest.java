/*
 * Submits one order of four cartons through Session, hosts the report fragment in a bare activity
 * and checks that its list shows one row with the good's name and the quantity 4. Session.login
 * before each test and Session.closeAll after it keep the tests' state apart.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.fragments.cigarette_order.CigaretteOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cigarette order report lists the day's ordered goods with quantity, amount and stock. */
@RunWith(RobolectricTestRunner.class)
public class CigaretteOrderReportTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    @Test
    public void todaysOrderedGoodsAreListed() {
        Session.submitOrder("6901028002019", 4);

        FragmentActivity host = Session.open(FragmentActivity.class, null);
        // commitNow attaches the fragment at once, so its views, rv_data among them, exist for the
        // lookup that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CigaretteOrderFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv_data);
        Session.waitFor("the report row", () -> {
            // The list is measured and laid out on every poll because nothing draws it in the
            // test, and without a layout it has no child rows to count.
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            return rv.getChildCount() == 1;
        });
        assertEquals("示例香烟(软)条", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("4", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_shop_num)).getText().toString());
    }
}
