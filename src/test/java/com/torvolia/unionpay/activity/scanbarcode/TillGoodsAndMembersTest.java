/*
 * Drives the scanner till through Robolectric, using the Till helpers to sign in, open the
 * activity, type scans, press keys, wait and read results. Each test scans codes or clicks views,
 * then checks the cart ListView's adapter, the totals in text views, the latest dialog or toast,
 * and the records in the DAO singletons. Screens that the till opens for a result (search,
 * discount, recommendations) are built by hand from the recorded intent. Their result intent is
 * then handed back to the till with receiveResult. AppManager settings and the static MAO_TAI_MAP
 * are shared state that a test changes before it scans.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductPromotionInfo;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ProductPromotionInfoDaoInstance;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Goods found, created and picked at the till, quantities, promotions, members and their registration, coupons, reservations. */

@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class TillGoodsAndMembersTest {

    /**
     * The till under test, opened fresh by setUp for each test; a test that changes shop data
     * first opens a new one and reassigns both fields.
     */
    private ScanBarCodeByScannerActivity till;
    /**
     * The cart list; its adapter items are ProductInfo lines, each carrying its quantity in
     * getProdNumber.
     */
    private ListView cart;

    /**
     * Signing in comes before opening the till, so the till opens in a signed-in state.
     */
    @Before
    public void setUp() throws Exception {
        Till.signedIn();
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that opened a second till.
        Till.closeAll();
    }

    @Test
    public void unknownBarcodeIsCreatedAtTheServerAndSoldWhenStockIsNotLimited() {
        // a new good has no stock, so the stock limit would refuse it ("库存不足")
        AppManager.putStockLimitEnable(false);
        // An unknown barcode opens a form to create the good instead of adding a line.
        Till.scan(till, "6900000000017");
        Till.waitFor("the new-good form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.storage_tv_name)).setText("新饮料");
        ((EditText) form.findViewById(R.id.storage_et_num)).setText("1");
        ((EditText) form.findViewById(R.id.storage_et_price)).setText("3.5");
        ((EditText) form.findViewById(R.id.storage_et_cstprice)).setText("2");
        // After confirming the form, the test idles and then waits, since the good is created at
        // the server before it reaches the cart and the local store.
        form.findViewById(R.id.btn_sure).performClick();
        Till.idle(1000);
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        assertEquals("新饮料", ((ProductInfo) cart.getAdapter().getItem(0)).getProdName());
        // The created good is also stored locally under its barcode, with the keyed retail price
        // kept as the string 3.5.
        ProductInfo saved = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6900000000017");
        assertNotNull(saved);
        assertEquals("3.5", saved.getRtlPrice());
    }

    @Test
    public void scannedMemberCodeFindsTheMember() {
        // The member code is scanned with one line already in the cart.
        Till.scan(till, "6901028001001");
        Till.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        Till.scan(till, "13900000001");
        TextView vip = till.findViewById(R.id.tv_vip);
        // The eleven-digit code is read as a member, whose number then shows in tv_vip before the
        // success toast is checked.
        Till.waitFor("the member", () -> "13900000001".equals(vip.getText().toString()));
        assertEquals("获取会员信息成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullReductionCouponTakesFiveOffFifty() {
        // Three of this good at 20.00 each, the price the sale tests pay, make 60.00. The member
        // is attached before the coupon, which then takes 5.00 off to leave 55.0.
        scanTimes("6901028001001", 3);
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
        // The long numeric code is read as a reservation order, which shows in a dialog with its
        // total before anything reaches the cart.
        Till.scan(till, "20260101000000000000000000000001");
        Till.waitFor("the reservation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("40.00", ((TextView) order.findViewById(R.id.tv_total_price)).getText().toString());
        // Confirming the reservation adds a single line with quantity 2.
        order.findViewById(R.id.btn_affirm_reservation).performClick();
        Till.waitFor("the reserved goods", () -> cart.getAdapter().getCount() == 1);
        assertEquals(2.0, ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber(), 0.001);
    }

    /** How a scanned code is read: a good, a coupon, a payment code with no payment open. */
    @Test
    public void scannedCodesAreToldApart() {
        Till.scan(till, "6901028001001");
        Till.waitFor("the good", () -> cart.getAdapter().getCount() == 1);

        // A KT code is taken as a coupon; one the server does not know gives the 卡券不存在 toast and
        // leaves the cart as it was.
        Till.scan(till, "KT20269999999");
        Till.waitFor("the coupon answer", () -> "卡券不存在".equals(ShadowToast.getTextOfLatestToast()));

        // With no payment open, a payment code neither adds a line nor stores a sale;
        // getProductInfoList returning null means the local sale queue is empty.
        Till.scan(till, "134567890123456789");
        // There is nothing to wait for here, so a fixed idle gives the scan time to act before the
        // absence is checked.
        Till.idle(1000);
        assertEquals(1, cart.getAdapter().getCount());
        assertNull(com.greendao.dblib.logic.ProdOffLineSaleDaoInstance.getInstance().getProductInfoList());
    }

    @Test
    public void wholeOrderDiscountComesBackFromTheDiscountScreen() {
        Till.scan(till, "6901028001001");
        Till.waitFor("the good", () -> cart.getAdapter().getCount() == 1);
        // The whole-order discount opens DiscountProdPriceActivity for a result; Robolectric only
        // records the intent, so the test builds that screen from it.
        till.findViewById(R.id.tv_benefit_all).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(till).getNextStartedActivityForResult();
        DiscountProdPriceActivity discount = org.robolectric.Robolectric.buildActivity(DiscountProdPriceActivity.class, asked.intent).setup().get();
        // Keying 2 and enter on the discount screen turns the till's 20.0 total into 18.0 once the
        // result intent is handed back.
        Till.press(discount, android.view.KeyEvent.KEYCODE_NUMPAD_2);
        Till.press(discount, android.view.KeyEvent.KEYCODE_NUMPAD_ENTER);
        org.robolectric.Shadows.shadowOf(till).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(discount).getResultIntent());

        assertEquals("￥18.0", ((TextView) till.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void aCigaretteRunningOutBringsInStockRecommendations() {
        // The shop gets area 0852 and recommendations are switched on, then a new till is opened,
        // because the one from setUp was opened before these were stored.
        com.greendao.dblib.bean.ShopsInfo shop = Till.shop();
        shop.setAreaId("0852");
        com.greendao.dblib.logic.ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        AppManager.putRecommendEnable(true);
        till = Till.open(ScanBarCodeByScannerActivity.class);
        cart = till.findViewById(R.id.rv_goods_list);

        // Scanning this cigarette brings up a loading dialog and then the recommendation dialog,
        // with two offers.
        Till.scan(till, "6901028003003");
        // a loading dialog shows while the recommendations are asked for
        Till.waitFor("the recommendations", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_recommend) != null);
        androidx.recyclerview.widget.RecyclerView offers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_recommend);
        assertEquals(2, offers.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs these two calls first.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 1000);
        // Clicking the first offer adds its good as a second cart line.
        offers.getChildAt(0).findViewById(R.id.ll_recommend).performClick();
        Till.waitFor("the recommended good in the cart", () -> cart.getAdapter().getCount() == 2);
    }

    @Test
    public void aCigarettePickedOnTheRecommendScreenJoinsTheCart() {
        // tv_recom_add opens ScanBarCodeRecomAddActivity for a result, which is built here from
        // the recorded intent.
        till.findViewById(R.id.tv_recom_add).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(till).getNextStartedActivityForResult();
        ScanBarCodeRecomAddActivity recommend = org.robolectric.Robolectric.buildActivity(ScanBarCodeRecomAddActivity.class, asked.intent).setup().get();
        androidx.recyclerview.widget.RecyclerView bands = recommend.findViewById(R.id.rv_rtlPrice);
        // the 10 to 20 yuan band
        bands.scrollToPosition(1);
        // The same measure and layout are needed before findViewHolderForAdapterPosition can
        // return the band's view holder.
        bands.measure(0, 0);
        bands.layout(0, 0, 1000, 100);
        // Clicking the band's tv_des fills the goods grid with that band's two packs.
        bands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_des).performClick();
        android.widget.GridView goods = recommend.findViewById(R.id.prodstorage_lv_item);
        // the soft pack (15.00) and the hard one (20.00)
        assertEquals(2, goods.getAdapter().getCount());
        // The test does not rely on the grid's order: the soft pack's index is found by its
        // barcode, and 1 is used otherwise.
        int soft = "6901028002002".equals(((com.torvolia.unionpay.adapter.DomesticCigarettesAdapter) goods.getAdapter()).getDatas().get(0).getBarCode()) ? 0 : 1;
        // performItemClick is given an item view made from the adapter, as the grid has no
        // laid-out children.
        goods.performItemClick(goods.getAdapter().getView(soft, null, goods), soft, soft);
        // The recommend screen's result intent is handed back as RESULT_OK, which puts the picked
        // pack in the cart.
        org.robolectric.Shadows.shadowOf(till).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(recommend).getResultIntent());
        Till.waitFor("the picked cigarette", () -> cart.getAdapter().getCount() == 1);
        assertEquals("6901028002002", ((ProductInfo) cart.getAdapter().getItem(0)).getBarCode());
    }

    /** Keyed quantities and the stock limit: a keyed quantity past the stock is refused, a keyed delete removes the line. */
    @Test
    public void quantityIsKeptWithinTheStockAndTheLineIsRemovedByKey() {
        // With the stock limit on, a keyed quantity is checked against this good's stock. 3 is
        // refused with 库存不足 and 2 is taken, so the stock admits two but not three.
        AppManager.putStockLimitEnable(true);
        Till.scan(till, "6901028003003");
        Till.waitFor("the good", () -> cart.getAdapter().getCount() == 1);
        // The numpad plus key opens the quantity dialog for the cart's line.
        Till.press(till, android.view.KeyEvent.KEYCODE_NUMPAD_ADD);
        Dialog number = ShadowDialog.getLatestDialog();
        EditText count = number.findViewById(R.id.et_number);
        count.setText("3");
        number.findViewById(R.id.tv_notice_sure).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        count.setText("2");
        number.findViewById(R.id.tv_notice_sure).performClick();
        Till.waitFor("two in the cart", () -> ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber() == 2);
        // Two at 28.00 make 56.0.
        assertEquals("￥56.0", ((TextView) till.findViewById(R.id.tv_pay_money)).getText().toString());

        // From quantity two, two numpad minus presses empty the cart.
        Till.press(till, android.view.KeyEvent.KEYCODE_NUMPAD_SUBTRACT);
        Till.press(till, android.view.KeyEvent.KEYCODE_NUMPAD_SUBTRACT);
        Till.waitFor("the emptied cart", () -> cart.getAdapter().getCount() == 0);
    }

    @Test
    public void aGoodMissingHereIsFetchedFromTheServerAndSold() {
        // The local record is deleted first, so the scan must fall back to the server, which
        // answers with 薯片70g and leaves a local copy.
        ProductInfoDaoInstance.getInstance().deleteProductInfo("6920000000027");
        Till.scan(till, "6920000000027");
        Till.waitFor("the fetched good", () -> cart.getAdapter().getCount() == 1);
        assertEquals("薯片70g", ((ProductInfo) cart.getAdapter().getItem(0)).getProdName());
        assertNotNull(ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000027"));
    }

    @Test
    public void aGoodPickedInTheSearchJoinsTheCart() {
        // The search screen is opened for a result and built here from the recorded intent.
        till.findViewById(R.id.tv_search).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(till).getNextStartedActivityForResult();
        com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity search =
                org.robolectric.Robolectric.buildActivity(com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity.class, asked.intent).setup().get();
        EditText text = search.findViewById(R.id.et_phone);
        text.setText("薯片");
        // The search is fired through IME_ACTION_SEARCH, as the keyboard's search key would fire
        // it.
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        android.widget.GridView goods = search.findViewById(R.id.gv_goods_list);
        Till.waitFor("the found good", () -> goods.getAdapter().getCount() == 1);
        // Picking the one good found sets the search screen's result, which is handed back to the
        // till.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        org.robolectric.Shadows.shadowOf(till).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(search).getResultIntent());
        Till.waitFor("the picked good", () -> cart.getAdapter().getCount() == 1);
        assertEquals("6920000000027", ((ProductInfo) cart.getAdapter().getItem(0)).getBarCode());
    }

    private void scanTimes(String code, int times) {
        for (int i = 1; i <= times; i++) {
            Till.scan(till, code);
            // The loop count is copied into an effectively final local so the lambda can use it.
            final int n = i;
            Till.waitFor("the goods", () -> cart.getAdapter().getCount() > 0 && ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber() == n);
            Till.idle(100);
        }
    }

    /**
     * Reads the pay total as shown, with the ￥ sign and one decimal, for example ￥5.0.
     */
    private String payMoney() {
        return ((TextView) till.findViewById(R.id.tv_pay_money)).getText().toString();
    }

    @Test
    public void promotionPriceHoldsUpToItsLimitAndTheSaleCountsAgainstIt() throws Exception {
        // A promotion for this barcode is stored before scanning: 1.50 instead of 2.00, limited to
        // 2 units, with none sold yet; the bean takes all values as strings.
        ProductPromotionInfo water = new ProductPromotionInfo();
        water.setBarCode("6920000000010");
        water.setShopId(Till.shop().getShopId());
        water.setPriceTypeId("1");
        water.setOriginalPrice("2.00");
        water.setRtlPrice("1.50");
        water.setLimitQuantity("2");
        water.setCurrentQuantity("0");
        ProductPromotionInfoDaoInstance.getInstance().insertPromotion(water);
        // two at 1.50, the third over the limit at 2.00
        scanTimes("6920000000010", 3);
        // 2 x 1.50 + 2.00 = 5.0.
        Till.waitFor("the promotion", () -> "￥5.0".equals(payMoney()));

        // Checking out with the popup's default payment records the sale; afterwards the
        // promotion's current quantity is 2.0 (the two promoted units), not 3.
        till.findViewById(R.id.ll_checkout).performClick();
        View pop = Till.checkoutPopup();
        Till.idle(1100);
        pop.findViewById(R.id.pop_iv_checkout).performClick();
        Till.printed();
        assertEquals("2.0", ProductPromotionInfoDaoInstance.getInstance().getPromotionByBarCode("6920000000010").getCurrentQuantity());
    }

    @Test
    public void groupPromotionFromTheServerPricesThePartner() {
        // One unit alone costs 15.0, with no pairing yet.
        scanTimes("6901028002002", 1);
        assertEquals("￥15.0", payMoney());
        // with one partner in the cart the second unit is paired: (n - 1) x (15 - 26 / 2) / n a unit
        Till.scan(till, "6901028002002");
        Till.waitFor("the pair", () -> ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber() == 2);
        // With n = 2 the rule gives 1 x (15 - 13) / 2 = 1.0 a unit, kept as the string 1.0.
        assertEquals("1.0", ((ProductInfo) cart.getAdapter().getItem(0)).getBenefitPrice());
    }

    @Test
    public void percentCouponTakesTenPerCentOff() {
        // No member is scanned here, yet after the coupon tv_vip shows 13900000001, so using the
        // coupon attaches its member; 60.00 less ten per cent is 54.0.
        scanTimes("6901028001001", 3);
        Till.scan(till, "KT20260000002");
        Till.waitFor("the coupon", () -> "￥54.0".equals(payMoney()));
        assertEquals("13900000001", ((TextView) till.findViewById(R.id.tv_vip)).getText().toString());
    }

    @Test
    public void maoTaiCouponSellsTheBottleWhoseInnerCodeIsScanned() {
        // the home screen loads the MaoTai goods; the shop has one bottle
        UnionCode.ProductInfo.MAO_TAI_MAP.put("6902952880294", "飞天茅台53度500ml");
        // The stored record of 6920000000010 is reworked into the bottle and written back: new
        // barcode, blank product code, price 1499.00 and stock 1.
        ProductInfo bottle = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010");
        bottle.setBarCode("6902952880294");
        bottle.setProductCode("");
        bottle.setProdName("飞天茅台53度500ml");
        bottle.setRtlPrice("1499.00");
        bottle.setPrice("1499.00");
        bottle.setStock(1.0);
        ProductInfoDaoInstance.getInstance().insertProductInfo(bottle);

        // The coupon shows a ValuableDialog; its btn_affirm leaves the till waiting for the
        // bottle's label.
        Till.scan(till, "KT20260000003");
        Till.waitFor("the coupon card", () -> ShadowDialog.getLatestDialog() instanceof ValuableDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_affirm).performClick();
        // the bottle's anti-counterfeit label: the marker, then the 14-character inner code
        Till.scan(till, "VIPQIANCAIYGCOMMT000000000001");
        TextView code = till.findViewById(R.id.tv_package_code);
        // The inner code taken from the label shows in tv_package_code as PK0001.
        Till.waitFor("the inner code", () -> "PK0001".equals(code.getText().toString()));
        Till.idle(1100);
        // btn_affirm_right sells the bottle at its full 1499.00, and the coupon's member stays
        // attached.
        till.findViewById(R.id.btn_affirm_right).performClick();

        Till.waitFor("the bottle in the cart", () -> cart.getAdapter().getCount() == 1
                && "6902952880294".equals(((ProductInfo) cart.getAdapter().getItem(0)).getBarCode()));
        assertEquals("￥1499.0", payMoney());
        assertEquals("13900000001", ((TextView) till.findViewById(R.id.tv_vip)).getText().toString());
        // The map is static, so it is emptied before the next test.
        UnionCode.ProductInfo.MAO_TAI_MAP.clear();
    }

    @Test
    public void faceRegistrationFromTheVipPopupAddsTheMember() throws Exception {
        Till.idle(1100);
        till.findViewById(R.id.iv_vip).performClick();
        // The vip icon opens a PopupWindow, reached through the application's shadow; its
        // tv_vip_add starts the face registration that Till.registerFaceMember completes.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_vip_add).performClick();
        Till.registerFaceMember("13900000009", "孙会员");
        // The member is then looked up at the server by mobile and shop 10001, and the first
        // entry's userName must match.
        assertEquals("孙会员", Till.server("/qcy/clouderp-uc/api/user/getShopMember", "mobile=13900000009&shopId=10001")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("userName").getAsString());
    }

    @Test
    public void aMaoTaiCouponForABottleTheShopHasNoRecordOfAsksForARefresh() {
        // Only the map is filled, and the seeded goods hold no record with this barcode, so the
        // coupon finds no good to sell.
        UnionCode.ProductInfo.MAO_TAI_MAP.put("6902952880294", "飞天茅台53度500ml");
        // try/finally empties the static map even when the wait or the assertion fails.
        try {
            Till.scan(till, "KT20260000003");
            Till.waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_title) != null);
            assertEquals("卡券不可用，未获取到可购买商品信息，请返回主页刷新商品数据",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_title)).getText().toString());
        } finally {
            UnionCode.ProductInfo.MAO_TAI_MAP.clear();
        }
    }
}
