package com.torvolia.unionpay.activity.scanbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2, J4, J6, J7, J22: an unknown good created at the till, a member found by a scanned code, a full-reduction coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class TillGoodsAndMembersTest {

    private ScanBarCodeByScannerActivity till;
    private ListView cart;

    @Before
    public void setUp() throws Exception {
        Till.signedIn();
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);
    }

    @After
    public void tearDown() {
        Till.closeAll();
    }

    @Test
    public void unknownBarcodeIsCreatedAtTheServerAndSoldWhenStockIsNotLimited() {
        // a new good has no stock, so the stock limit would refuse it ("库存不足")
        AppManager.putStockLimitEnable(false);
        Till.scan(till, "6900000000017");
        Till.waitFor("the new-good form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.storage_tv_name)).setText("新饮料");
        ((EditText) form.findViewById(R.id.storage_et_num)).setText("1");
        ((EditText) form.findViewById(R.id.storage_et_price)).setText("3.5");
        ((EditText) form.findViewById(R.id.storage_et_cstprice)).setText("2");
        form.findViewById(R.id.btn_sure).performClick();
        Till.idle(1000);
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        assertEquals("新饮料", ((ProductInfo) cart.getAdapter().getItem(0)).getProdName());
        ProductInfo saved = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6900000000017");
        assertNotNull(saved);
        assertEquals("3.5", saved.getRtlPrice());
    }

    @Test
    public void scannedMemberCodeFindsTheMember() {
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        Till.scan(till, "13900000001");
        TextView vip = till.findViewById(R.id.tv_vip);
        Till.waitFor("the member", () -> "13900000001".equals(vip.getText().toString()));
        assertEquals("获取会员信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullReductionCouponTakesFiveOffFifty() {
        for (int i = 0; i < 3; i++) {
            Till.scan(till, "6901028001001");
            final int n = i + 1;
            Till.waitFor("the goods", () -> cart.getAdapter().getCount() == 1 && ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber() == n);
        }
        Till.scan(till, "13900000001");
        Till.waitFor("the member", () -> "13900000001".equals(((TextView) till.findViewById(R.id.tv_vip)).getText().toString()));
        Till.scan(till, "KT20260000001");
        TextView pay = till.findViewById(R.id.tv_pay_money);
        Till.waitFor("the coupon", () -> "￥55.0".equals(pay.getText().toString()));
        assertEquals("￥5.00", ((TextView) till.findViewById(R.id.tv_benefit_price)).getText().toString());
        assertEquals("满50减5对应卡券优惠已完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reservationOrderBringsItsGoodsIntoTheCart() {
        Till.scan(till, "20260101000000000000000000000001");
        Till.waitFor("the reservation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("40.00", ((TextView) order.findViewById(R.id.tv_total_price)).getText().toString());
        order.findViewById(R.id.btn_affirm_reservation).performClick();
        Till.waitFor("the reserved goods", () -> cart.getAdapter().getCount() == 1);
        assertEquals(2.0, ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber(), 0.001);
    }

    /** How a scanned code is read: a good, a coupon, a payment code with no payment open. */
    @Test
    public void scannedCodesAreToldApart() {
        Till.scan(till, "6901028001001");
        Till.waitFor("the good", () -> cart.getAdapter().getCount() == 1);

        Till.scan(till, "KT20269999999");
        Till.waitFor("the coupon answer", () -> "卡券不存在".equals(ShadowToast.getTextOfLatestToast()));

        Till.scan(till, "134567890123456789");
        Till.idle(1000);
        assertEquals(1, cart.getAdapter().getCount());
        assertNull(com.greendao.dblib.logic.ProdOffLineSaleDaoInstance.getInstance().getProductInfoList());
    }

    @Test
    public void wholeOrderDiscountComesBackFromTheDiscountScreen() {
        Till.scan(till, "6901028001001");
        Till.waitFor("the good", () -> cart.getAdapter().getCount() == 1);
        till.findViewById(R.id.tv_benefit_all).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(till).getNextStartedActivityForResult();
        DiscountProdPriceActivity discount = org.robolectric.Robolectric.buildActivity(DiscountProdPriceActivity.class, asked.intent).setup().get();
        Till.press(discount, android.view.KeyEvent.KEYCODE_NUMPAD_2);
        Till.press(discount, android.view.KeyEvent.KEYCODE_NUMPAD_ENTER);
        org.robolectric.Shadows.shadowOf(till).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(discount).getResultIntent());

        assertEquals("￥18.0", ((TextView) till.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void aCigaretteRunningOutBringsInStockRecommendations() {
        com.greendao.dblib.bean.ShopsInfo shop = Till.shop();
        shop.setAreaId("0852");
        com.greendao.dblib.logic.ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        AppManager.putRecommendEnable(true);
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);

        Till.scan(till, "6901028003003");
        // a loading dialog shows while the recommendations are asked for
        Till.waitFor("the recommendations", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_recommend) != null);
        androidx.recyclerview.widget.RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_recommend);
        assertEquals(2, offers.getAdapter().getItemCount());
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 1000);
        offers.getChildAt(0).findViewById(R.id.ll_recommend).performClick();
        Till.waitFor("the recommended good in the cart", () -> cart.getAdapter().getCount() == 2);
    }
}
