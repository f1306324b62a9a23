/*
 * Pays by the scan box on both till screens. With the box enabled, the first checkout times out
 * while the server still treats the code as unpaid, leaving a local sale of 0 and no receipt. A
 * second checkout after ShopServer.markPaid succeeds and prints. show counts "start dealEx" log
 * lines to know the box has begun a deal, and tearDown closes screens and disables the box again.
 */
package com.torvolia.unionpay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.shell.Shell;

import iaik.gm.guomi.wrapper.GuomiImplementation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

/** The ABC scan box, in both till screens, (pay code 31) through the USB-key stand-in and the bank box gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanBoxPayTest {

    /** A WeChat payment code on the customer's phone. */
    private static final String CODE = "134567890123456789";

    @After
    public void tearDown() {
        Shell.closeAll();
        AppManager.enableAbcPayScanBox(false);
    }

    /** Holds the code before the box's camera until the box has read it and starts the deal. */
    private static void show(String code) {
        // Counts deals before showing the code, then rescans on every poll until the count grows,
        // so a scan made before the box was ready is repeated.
        long deals = deals();
        Shell.waitFor("the box to read the code", () -> {
            GuomiImplementation.scan(code);
            return deals() > deals;
        });
    }

    private static long deals() {
        // Counts every log line containing the marker across the whole test, so only the increase
        // over a count taken beforehand is meaningful.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains("start dealEx")).count();
    }

    @Test
    public void onTheTillTabTheBoxPaymentStaysUnpaidUntilTheCustomerPays() throws Exception {
        AppManager.enableAbcPayScanBox(true);
        unpaidThenPaid(Checkout.signedIn());
    }

    @Test
    public void onTheOldTillScreenTheBoxPaymentStaysUnpaidUntilTheCustomerPays() throws Exception {
        AppManager.enableAbcPayScanBox(true);
        unpaidThenPaid(Checkout.till());
    }

    private static void unpaidThenPaid(Activity till) throws Exception {
        Checkout.checkout(till);
        show(CODE);
        // the gateway answers "waiting" until the box's polling runs out
        Shell.waitFor("the box's answer", () -> "支付失败：交易超时".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Checkout.popup().isShowing());
        assertFalse(Checkout.printerLog().exists());
        ProdOffLineSale unpaid = Checkout.sale();
        assertEquals("0", unpaid.getReal());

        ShopServer.markPaid(CODE);
        Checkout.checkout(till);
        show(CODE);
        String receipt = Checkout.printed();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(receipt, receipt.contains("示例香烟(硬)"));
        // the paid order was reported and left the local queue; the timed-out one waits there
        List<ProdOffLineSale> left = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList();
        // Exactly one sale remains and it is the unpaid one, so the paid order is checked by its
        // absence from the local list.
        assertEquals(1, left.size());
        assertEquals(unpaid.getOrderId(), left.get(0).getOrderId());
    }
}
