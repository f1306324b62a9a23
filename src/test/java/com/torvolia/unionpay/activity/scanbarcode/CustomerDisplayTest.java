/*
 * Runs the till with a customer display on an added external display. Setup signs in through Till,
 * registers the display with Robolectric and starts the presentation as the application does at
 * launch. Teardown closes the activities and removes the presentation from the DifDisplayUtils
 * singleton, so each test starts with a fresh one. The tests scan goods or a reservation code at
 * the scanner till and drive the checkout popup. They check what the customer display, the QR-code
 * payment page and the printer log show, using Till.waitFor and Till.idle to advance the main
 * looper while server requests complete on other threads.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.receivemoney.WxAliPayQRCodeActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.ReflectionHelpers;

/** The customer display on a second (external) display that the test adds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class CustomerDisplayTest {

    @Before
    public void setUp() throws Exception {
        Till.signedIn();
        // The display is added before initDifDisplay runs, so the presentation has a non-default
        // display to go to, which the first test asserts; the qualifier string sets its size.
        ShadowDisplayManager.addDisplay("w1280dp-h800dp", 2 /* Display.TYPE_EXTERNAL */);
        // what the application does at start
        DifDisplayUtils.getInstance().initDifDisplay(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Till.closeAll();
        // the display lives in an application-wide singleton: take it down for the tests that follow
        DifDisplayUtils.getInstance().getDifPresenter().dismiss();
        // Clearing the private mPresentation field by reflection leaves the singleton with no
        // presentation, so the next test's initDifDisplay builds a new one instead of keeping the
        // dismissed one.
        ReflectionHelpers.setField(DifDisplayUtils.getInstance(), "mPresentation", null);
    }

    @Test
    public void cartLinesShowOnTheCustomerDisplayUntilTheSaleIsPaid() throws Exception {
        DifferentDislay display = DifDisplayUtils.getInstance().getDifPresenter();
        assertTrue(display.isShowing());
        // Confirms the presentation sits on the added display and not on the till's own screen.
        assertTrue(display.getDisplay().getDisplayId() != Display.DEFAULT_DISPLAY);

        ScanBarCodeByScannerActivity till = Till.open(ScanBarCodeByScannerActivity.class);
        ListView cart = till.findViewById(R.id.rv_goods_list);
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        RecyclerView goods = display.findViewById(R.id.rv_goods);
        // The customer display's list is checked as soon as the till's cart has the line, with no
        // further wait.
        assertEquals(1, goods.getAdapter().getItemCount());

        till.findViewById(R.id.ll_checkout).performClick();
        View pop = Till.checkoutPopup();
        // Clicks the popup view tagged "20", then waits 1100 ms so the next click falls past the
        // one-second double-click guard that Till.idle describes.
        pop.findViewWithTag("20").performClick();
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_checkout).performClick();
        // A receipt in the printer log marks the sale as finished; only after that is the customer
        // display expected to empty.
        Till.printed();
        Till.waitFor("the cleared display", () -> goods.getAdapter().getItemCount() == 0);
    }

    @Test
    public void shopsOwnWeChatCodeIsShownOnBothScreensAndFinishedByHand() throws Exception {
        com.greendao.dblib.bean.ShopsInfo shop = Till.shop();
        // Sets the shop's IsOtherBankPay flag to "0" and stores the record again before the till
        // opens, so the till works from the changed shop.
        shop.setIsOtherBankPay("0");
        com.greendao.dblib.logic.ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        // Registers the shop's own WeChat receiving link at the server directly, as the shop would
        // from outside the till, so there is a code for the till to show.
        Till.server("/qcy/clouderp-store/api/shop/saveShopReceive", "type=WX&shopId=10001&userId=U10001&payUrl=https%3A%2F%2Fpay.example%2Fshop%2Fwx");
        ScanBarCodeByScannerActivity till = Till.open(ScanBarCodeByScannerActivity.class);
        ListView cart = till.findViewById(R.id.rv_goods_list);
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        till.findViewById(R.id.ll_checkout).performClick();
        View pop = Till.checkoutPopup();
        // Waits past the one-second double-click guard before tapping the WeChat button.
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_wxpay).performClick();

        // Robolectric only records the intent the till started, so the QR page is built from that
        // intent here to check what it shows.
        Intent started = shadowOf(till).getNextStartedActivity();
        assertEquals(WxAliPayQRCodeActivity.class.getName(), started.getComponent().getClassName());
        WxAliPayQRCodeActivity qr = Robolectric.buildActivity(WxAliPayQRCodeActivity.class, started).setup().get();
        assertFalse(qr.isFinishing());
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcodeImage)).getDrawable());
        assertEquals("请使用微信扫码支付", ((TextView) qr.findViewById(R.id.tipText)).getText().toString());

        // Again waits past the double-click guard before the manual finish.
        Till.idle(1100);
        qr.findViewById(R.id.finishText).performClick();
        assertTrue(qr.isFinishing());
        // Finishing by hand still prints a receipt, and that receipt must name the WeChat payment.
        String receipt = Till.printed();
        assertTrue(receipt, receipt.contains("微信"));
    }

    @Test
    public void idleVideoIsTheShopsAdvertFromTheServer() {
        Till.waitFor("the shop's advert", () -> "https://media.example/adv/shop10001.mp4".equals(com.torvolia.unionpay.manager.AppManager.getAdvVideo()));
    }

    @Test
    public void scannedReservationOrderShowsOnTheCustomerDisplay() {
        DifferentDislay display = DifDisplayUtils.getInstance().getDifPresenter();
        ScanBarCodeByScannerActivity till = Till.open(ScanBarCodeByScannerActivity.class);
        // The reservation order's code goes through the same key-event path as a bar code.
        Till.scan(till, "20260101000000000000000000000001");
        Till.waitFor("the reservation on the display", () -> display.findViewById(R.id.ll_reservation).getVisibility() == View.VISIBLE);
        // The display shows the reservation's total with two decimals.
        assertEquals("40.00", ((TextView) display.findViewById(R.id.tv_total_price)).getText().toString());
    }
}
