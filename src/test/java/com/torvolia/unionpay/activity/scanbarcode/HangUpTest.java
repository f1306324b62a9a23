/*
 * Holds a cart at the scanner till and restores it from the held-orders screen. Setup signs in
 * through Till and switches hang-up on; the test builds a one-line cart of two units and holds it.
 * It checks that the cart empties, one held order is stored and the counter reads 1. The
 * held-orders screen is built from the intent the till started for a result, and its result is
 * handed back with receiveResult, since Robolectric does not deliver results between activities on
 * its own. The restored cart must match the held one, and the held-order table must then be empty.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.shop.R;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hanging up the cart and restoring it from the held-orders screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class HangUpTest {

    @Before
    public void setUp() throws Exception {
        Till.signedIn();
        // Switches the hang-up feature on in the app's stored settings before any till is opened.
        AppManager.putHungUpEnable(true);
    }

    @After
    public void tearDown() {
        Till.closeAll();
    }

    @Test
    public void heldCartComesBackFromTheHeldOrders() {
        ScanBarCodeByScannerActivity till = Till.open(ScanBarCodeByScannerActivity.class);
        ListView cart = till.findViewById(R.id.rv_goods_list);
        Till.scan(till, "6901028001001");
        Till.waitFor("the good", () -> cart.getAdapter().getCount() == 1);
        // Scanning the same code again raises the line's quantity to 2.0 instead of adding a
        // second line.
        Till.scan(till, "6901028001001");
        Till.waitFor("two of the good", () -> cart.getAdapter().getCount() == 1
                && "2.0".equals(String.valueOf(((com.greendao.dblib.bean.ProductInfo) cart.getAdapter().getItem(0)).getProdNumber())));

        // With goods in the cart, the hang-up button holds the order.
        till.findViewById(R.id.rl_hangup).performClick();
        Till.waitFor("the cleared cart", () -> cart.getAdapter().getCount() == 0);
        assertEquals(1, PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList().size());
        assertEquals("1", ((TextView) till.findViewById(R.id.tv_hangup_num)).getText().toString());

        // Waits past the one-second double-click guard; the second click on the same button, now
        // with an empty cart, opens the held-orders screen for a result.
        Till.idle(1100);
        till.findViewById(R.id.rl_hangup).performClick();
        Intent held = shadowOf(till).getNextStartedActivityForResult().intent;
        assertEquals(PostOrderNewActivity.class.getName(), held.getComponent().getClassName());
        PostOrderNewActivity list = Robolectric.buildActivity(PostOrderNewActivity.class, held).setup().get();
        // Submitting finishes the list screen with the held order in its result intent.
        list.findViewById(R.id.postorder_tv_submit).performClick();
        assertTrue(list.isFinishing());

        shadowOf(till).receiveResult(held, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        Till.waitFor("the restored cart", () -> cart.getAdapter().getCount() == 1);
        assertEquals(2.0, ((com.greendao.dblib.bean.ProductInfo) cart.getAdapter().getItem(0)).getProdNumber(), 0.001);
        // The DAO gives null, not an empty list, once the restored order has been taken out.
        assertNull(PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList());
    }
}
