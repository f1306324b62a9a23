/*
 * Runs whole sales on the scanner till. One good at 20.00 is scanned and checkout is opened, then
 * the sale is closed by cash, a UnionPay payment code, a sign-bill credit, a wallet payment that
 * needs the order uploaded, or a bank card. Each test checks what the screen shows, what
 * Till.printed reads from the printer log and the stored ProdOffLineSale rows, whose type and real
 * fields record how the sale was paid and whether it was. ShopServer is driven directly to mark an
 * order paid or to read what its gateway charged.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.torvolia.unionpay.UnionPayApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

/** Selling at the till, against the server stand-in and the printer and cash-box stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class TillSaleTest {

    /**
     * Set by openTillWithOneGood or by the test itself; null until then.
     */
    private ScanBarCodeByScannerActivity till;
    private ListView cart;

    @Before
    public void setUp() throws Exception {
        // Only signs in; each test opens the till itself, after any change to the shop.
        Till.signedIn();
    }

    @After
    public void tearDown() {
        Till.closeAll();
    }

    /**
     * Opens the till, scans one good, waits for its line and clicks checkout; the checkout popup
     * is left for Till.checkoutPopup to fetch.
     */
    private void openTillWithOneGood() {
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        till.findViewById(R.id.ll_checkout).performClick();
    }

    /**
     * Marks the stored shop as taking UnionPay and open for it, with a merchant id and key, and
     * writes it back; the tests run it before opening the till.
     */
    private static void openUnionPay() {
        ShopsInfo shop = Till.shop();
        shop.setIsUnionPay("1");
        shop.setIsUnionPayOpen("1");
        shop.setBmMerId("M10001");
        shop.setSecretKey("TESTKEY");
        ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
    }

    @Test
    public void cashSaleGivesChangeOpensTheDrawerPrintsAndIsStored() throws Exception {
        // Stock is read before the sale so that the check of the stored sale can compare it
        // afterwards.
        double stockBefore = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001").getStocke();
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        // The 50 button tenders 50 against 20.00, which gives 30.0 change.
        pop.findViewWithTag("50").performClick();
        assertEquals("￥30.0", ((TextView) pop.findViewById(R.id.pop_tv_remoney)).getText().toString());
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_checkout).performClick();

        String receipt = Till.printed();
        // The receipt must name the good, the 30.0 change and 20.0 in cash; it is passed as the
        // message so that a failure shows it.
        assertTrue(receipt, receipt.contains("示例香烟(硬)") && receipt.contains("找零:    ￥30.0") && receipt.contains("现金      20.0"));
        assertEquals("20.00", Till.cashSaleStored(cart, "6901028001001", stockBefore).getAmt());
    }

    @Test
    public void unionPayCodeStaysUnpaidUntilTheGatewayHasIt() throws Exception {
        openUnionPay();
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        Till.idle(1100);
        // With UnionPay open, the WeChat button waits for a payment code from the scanner.
        pop.findViewById(R.id.pop_iv_wxpay).performClick();
        // the customer shows a payment code, which the scanner types
        Till.scan(till, "134567890123456789");
        // After four seconds of idling the order is stored but unpaid (type 14, real 0), and
        // nothing has been printed.
        Till.idle(4000);

        ProdOffLineSale pending = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0);
        assertEquals("14", pending.getType());
        assertEquals("0", pending.getReal());
        assertFalse(Till.printerLog().exists());

        // Once ShopServer holds the order as paid, the till prints a WeChat receipt for 20.0 and
        // shows 支付成功.
        ShopServer.markPaid(pending.getOrderIndex());
        String receipt = Till.printed();
        assertTrue(receipt, receipt.contains("付款:    微信      20.0"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // uploaded and paid, the order is finished and leaves the local queue
        assertNull(ProdOffLineSaleDaoInstance.getInstance().getProductInfoList());
    }

    @Test
    public void signBillSaleIsKeptOnCreditWithoutAReceipt() {
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        // Sign-bill opens a form for the customer's name and phone.
        till.findViewById(R.id.rl_sign_bill).performClick();
        Till.waitFor("the sign-bill form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((android.widget.EditText) form.findViewById(R.id.et_phone)).setText("13900000009");
        Till.idle(1100);
        form.findViewById(R.id.tv_sure).performClick();

        // The credit sale is stored with type -1 and real 1 and keeps the phone as the customer
        // mobile; the cart then clears with 签单成功, and nothing is printed.
        Till.waitFor("the credit sale", () -> ProdOffLineSaleDaoInstance.getInstance().getProductInfoList() != null
                && "-1".equals(ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0).getType()));
        ProdOffLineSale sale = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0);
        assertEquals("1", sale.getReal());
        assertEquals("13900000009", sale.getCustomerMobile());
        Till.waitFor("the cleared cart", () -> cart.getAdapter().getCount() == 0);
        assertEquals("签单成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Till.printerLog().exists());
    }

    @Test
    public void walletPaymentOfALocalOnlyOrderUploadsItFirst() {
        // the seeded shop takes WeChat through its bank ("20"), which needs the order on the server
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_wxpay).performClick();
        // The order has not been uploaded yet, so the click first shows that it is being uploaded
        // again; afterwards saleSuccess is 1 and the order index starts with SO.
        assertEquals("订单上传未成功，正在重新上传", ShadowToast.getTextOfLatestToast());
        Till.waitFor("the upload", () -> "1".equals(ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0).getSaleSuccess()));
        assertTrue(ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0).getOrderIndex().startsWith("SO"));
    }

    @Test
    public void bankCardPaymentIsConfirmedByHand() throws Exception {
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_unipay).performClick();
        // The bank-card button starts MPosReceivablesNewActivity without asking for a result, so
        // its intent comes from getNextStartedActivity.
        android.content.Intent started = shadowOf(till).getNextStartedActivity();
        com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity card =
                org.robolectric.Robolectric.buildActivity(com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity.class, started).setup().get();
        assertTrue(((TextView) card.findViewById(R.id.tv_amt_price)).getText().toString().contains("20"));
        Till.idle(1100);
        // tv_notice_sure confirms the card payment by hand; the receipt then names 银行卡, and the
        // sale is stored as type 6, real 1.
        card.findViewById(R.id.tv_notice_sure).performClick();

        String receipt = Till.printed();
        assertTrue(receipt, receipt.contains("银行卡"));
        ProdOffLineSale sale = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0);
        assertEquals("6", sale.getType());
        assertEquals("1", sale.getReal());
    }

    @Test
    public void unionPayCodeIsChargedToTheCent() {
        openUnionPay();
        com.greendao.dblib.bean.ProductInfo good = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001");
        // The price 19.99 is stored before the till opens, so the scanned line costs 19.99.
        good.setRtlPrice("19.99");
        ProductInfoDaoInstance.getInstance().insertProductInfo(good);
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_wxpay).performClick();
        Till.scan(till, "134567890123456789");
        Till.waitFor("the gateway's charge", () -> ProdOffLineSaleDaoInstance.getInstance().getProductInfoList() != null
                && ShopServer.charged(ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0).getOrderIndex()) != null);

        ProdOffLineSale pending = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0);
        assertEquals("19.99", pending.getAmt());
        // The gateway is charged in cents: 19.99 becomes 1999 exactly.
        assertEquals("1999", ShopServer.charged(pending.getOrderIndex()));
    }
}
