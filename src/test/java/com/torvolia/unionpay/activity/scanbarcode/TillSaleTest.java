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
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.torvolia.unionpay.UnionPayApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

/** J1, J8, J9, J11, J15: selling at the till, against the server stand-in and the printer and cash-box stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class TillSaleTest {

    private ScanBarCodeByScannerActivity till;
    private ListView cart;

    @Before
    public void setUp() throws Exception {
        Till.signedIn();
    }

    @After
    public void tearDown() {
        Till.closeAll();
    }

    private void openTillWithOneGood() {
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        till.findViewById(R.id.ll_checkout).performClick();
    }

    @Test
    public void cashSaleGivesChangeOpensTheDrawerPrintsAndIsStored() throws Exception {
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        pop.findViewWithTag("50").performClick();
        assertEquals("￥30.0", ((TextView) pop.findViewById(R.id.pop_tv_remoney)).getText().toString());
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_checkout).performClick();

        String receipt = Till.printed();
        assertTrue(receipt, receipt.contains("示例香烟(硬)") && receipt.contains("找零:    ￥30.0") && receipt.contains("现金      20.0"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.CASHBOX".equals(i.getAction()) && i.getBooleanExtra("cashbox_open", false)));
        List<ProdOffLineSale> sales = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList();
        assertEquals(1, sales.size());
        assertEquals("7", sales.get(0).getType());
        assertEquals("1", sales.get(0).getReal());
        assertEquals("20.00", sales.get(0).getAmt());
        assertEquals(0, cart.getAdapter().getCount());
    }

    @Test
    public void unionPayCodeStaysUnpaidUntilTheGatewayHasIt() throws Exception {
        ShopsInfo shop = Till.shop();
        shop.setIsUnionPay("1");
        shop.setIsUnionPayOpen("1");
        shop.setBmMerId("M10001");
        shop.setSecretKey("TESTKEY");
        ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        openTillWithOneGood();
        View pop = Till.checkoutPopup();
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_wxpay).performClick();
        // the customer shows a payment code, which the scanner types
        Till.scan(till, "134567890123456789");
        Till.idle(4000);

        ProdOffLineSale pending = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0);
        assertEquals("14", pending.getType());
        assertEquals("0", pending.getReal());
        assertFalse(Till.printerLog().exists());

        ShopServer.markPaid(pending.getOrderIndex());
        String receipt = Till.printed();
        assertTrue(receipt, receipt.contains("付款:    微信      20.0"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // uploaded and paid, the order is finished and leaves the local queue
        assertNull(ProdOffLineSaleDaoInstance.getInstance().getProductInfoList());
    }
}
