/*
 * Drives the till tab of the logged-in main screen end to end, against a local ShopServer and a
 * printer that writes receipts to printer.log. Goods, members, coupons and reservation codes all
 * enter through scan, which types them as key events from a device. The main activity hands those
 * key events to the till. checkout opens the payment popup, filling the cart with one good first
 * if it is empty, and printed waits for and reads the receipt. Each test starts from
 * Shell.freshStart and a fresh login, and ends with Shell.closeAll. Tests that put entries into
 * static maps clear them in finally, so the entries do not reach later tests.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.activity.MemberListActivity;
import com.torvolia.unionpay.activity.scanbarcode.DiscountProdPriceActivity;
import com.torvolia.unionpay.activity.scanbarcode.PostOrderNewActivity;
import com.torvolia.unionpay.activity.scanbarcode.Till;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.shell.Shell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import server.ShopServer;

/** The main screen's till tab (收银台): scanning, the cart, members, coupons, discounts, hang-up, reservations, cash and a QR payment. */
@RunWith(RobolectricTestRunner.class)
public class TillTabTest {

    /**
     * The main screen opened by the login in setUp; every scan is sent through it.
     */
    private MainV1Activity main;
    /**
     * The till's cart list; its adapter count is the number of cart lines, and each item is a
     * ProductInfo.
     */
    private ListView cart;

    @Before
    public void setUp() {
        // The fresh start comes first, so the settings below and the login work on a clean state.
        Shell.freshStart();
        // the customer display lives in an application-wide singleton: none is attached here
        ReflectionHelpers.setField(DifDisplayUtils.getInstance(), "mPresentation", null);
        // Printing is switched on so that finished sales write a receipt to printer.log.
        AppManager.putPrinterEnable(true);
        AppManager.putHungUpEnable(true);
        main = Shell.loginAndOpenMain();
        cart = main.findViewById(R.id.rv_goods_list);
    }

    @After
    public void tearDown() {
        Shell.closeAll();
    }

    /** Types a code as the keyboard-wedge scanner does (a device key, so the home page hands it to the till). */
    private void scan(String code) {
        for (char c : (code + "\n").toCharArray()) {
            // Digits map to KEYCODE_0 to KEYCODE_9 and capital letters from KEYCODE_A onward, so
            // 'K' becomes KEYCODE_A + 10. The trailing newline becomes ENTER, which ends the code.
            // Other characters are not handled.
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : Character.isDigit(c) ? KeyEvent.KEYCODE_0 + (c - '0') : KeyEvent.KEYCODE_A + (c - 'A');
            // The seventh argument is the device id, 3, which marks the key as coming from a
            // device rather than a virtual keyboard; each key is sent as a down and an up.
            main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, key, 0, 0, 3, 0));
            main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, key, 0, 0, 3, 0));
        }
    }

    private View checkout() {
        // An empty cart gets one pack of 6901028001001, so callers may open checkout with or
        // without goods of their own.
        if (cart.getAdapter().getCount() == 0) {
            scan("6901028001001");
            Shell.waitFor("the cart line", () -> cart.getAdapter().getCount() == 1);
        }
        // The click guard is passed before each tap that follows another quickly, or the tap would
        // be dropped.
        Shell.passClickGuard();
        main.findViewById(R.id.ll_checkout).performClick();
        Shell.waitFor("the checkout popup", () -> popup() != null && popup().isShowing());
        Shell.passClickGuard();
        // The content view of the payment popup is returned, so tests can press its tender and
        // payment buttons.
        return popup().getContentView();
    }

    private static PopupWindow popup() {
        // The popup is read as the application's latest popup window, so after checkout it is the
        // payment popup until another one opens.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String printed() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer.log");
        // The receipt is written asynchronously, so the log is read only once it exists and is not
        // empty.
        Shell.waitFor("the receipt", () -> log.exists() && log.length() > 0);
        // The printer log is written in GBK, so it is decoded that way to compare the Chinese
        // text.
        return new String(Files.readAllBytes(log.toPath()), "GBK");
    }

    @Test
    public void scannedGoodsFillTheCart() {
        scan("6901028001001");
        // The cart must show the first line before the second scan, or the two scans could run
        // together.
        Shell.waitFor("the first cart line", () -> cart.getAdapter().getCount() == 1);
        Shell.passClickGuard();
        scan("6920000000010");
        Shell.waitFor("two cart lines", () -> cart.getAdapter().getCount() == 2);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("收银台").isHidden());
        // The pay total is the 20.0 pack plus 2.0 for the second good, giving 22.0.
        assertEquals("￥22.0", ((TextView) main.findViewById(R.id.tv_pay_money)).getText().toString());
    }

    @Test
    public void cashSaleGivesChangePrintsAndIsStored() throws Exception {
        // The stock before the sale lets Till.cashSaleStored check that the sale took its unit
        // off.
        double stockBefore = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001").getStocke();
        View pop = checkout();
        // A tender of 50 against a total of 20 leaves 30 in change, which the popup shows before
        // payment.
        pop.findViewWithTag("50").performClick();
        assertEquals("￥30.0", ((TextView) pop.findViewById(R.id.pop_tv_remoney)).getText().toString());
        pop.findViewById(R.id.pop_iv_checkout).performClick();

        String receipt = printed();
        assertTrue(receipt, receipt.contains("示例香烟(硬)") && receipt.contains("找零:    ￥30.0"));
        // Till.cashSaleStored checks the stored sale against the cart and the stock read before
        // the sale.
        Till.cashSaleStored(cart, "6901028001001", stockBefore);
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilTheServerHasIt() throws Exception {
        View pop = checkout();
        pop.findViewById(R.id.pop_iv_wxpay).performClick();
        // The WeChat button replaces the payment popup with a QR popup for the same 20.0 total.
        Shell.waitFor("the QR code", () -> popup().isShowing() && popup().getContentView().findViewById(R.id.qrpay_iv_code) != null);
        PopupWindow qr = popup();
        assertEquals("付款金额：￥20.0", ((TextView) qr.getContentView().findViewById(R.id.amountText)).getText().toString());
        // the status query runs every three seconds and the server answers unpaid
        Shell.sleep(3500);
        Shell.waitFor("the status query", () -> true);
        ProdOffLineSale pending = ProdOffLineSaleDaoInstance.getInstance().getProductInfoList().get(0);
        // While the server answers unpaid, the stored sale keeps sale state "1", no trade type,
        // the QR popup open and no receipt.
        assertEquals("1", pending.getSaleSuccess());
        assertNull(pending.getTradeType());
        assertTrue(qr.isShowing());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer.log").exists());

        // The server is told that the order is paid, found by the pending sale's order index; the
        // next status query then sees it.
        ShopServer.markPaid(pending.getOrderIndex());
        String receipt = printed();
        assertTrue(receipt, receipt.contains("微信"));
        assertFalse(qr.isShowing());
        // Once paid, the stored sale is found by its order id and now carries the trade type
        // "weixin".
        assertEquals("weixin", ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(pending.getOrderId()).getTradeType());
    }

    @Test
    public void saleOfASurveyedGoodBringsUpTheQuestionnaireCode() throws Exception {
        // the shop takes part in the survey of this good, which the back office marks as current
        com.greendao.dblib.bean.ShopsInfo shop = com.greendao.dblib.logic.ShopsInfoDaoInstance.getInstance()
                .getShopInfo(AppManager.getUserLoginInfo().getShopId());
        // The shop's survey flag and the questionnaire goods map must both be set for the sale to
        // bring up the questionnaire.
        shop.setOrderQuestionFlag("1");
        com.greendao.dblib.logic.ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        com.torvolia.unionpay.Constants.QuestionnaireGoods.put("6901028001001", "示例香烟(硬)");
        // The server call marks the good's survey as current on the back office side.
        Till.server("/qcy/clouderp-goods/api/product/saveProduct", "barCode=6901028001001&currQqLast=1");
        try {
            // The cart is cleared, with its confirmation answered, so the carton is the only line.
            main.findViewById(R.id.tv_clear_all).performClick();
            Shell.clickText("确定");
            // the pack code sells a carton of ten
            scan("6901028001018");
            Shell.waitFor("the carton", () -> cart.getAdapter().getCount() == 1);
            main.findViewById(R.id.ll_checkout).performClick();
            Shell.waitFor("the checkout popup", () -> popup() != null && popup().isShowing());
            Shell.passClickGuard();
            popup().getContentView().findViewById(R.id.pop_iv_checkout).performClick();
            // The receipt is awaited first; the questionnaire popup comes after the sale has
            // printed.
            printed();
            Shell.waitFor("the questionnaire", () -> popup().isShowing() && popup().getContentView().findViewById(R.id.iv_code) != null);
        } finally {
            // QuestionnaireGoods is static, so it is emptied even when the test fails, or it would
            // reach later tests.
            com.torvolia.unionpay.Constants.QuestionnaireGoods.clear();
        }
    }

    private void scanGood(double count) {
        scan("6901028001001");
        // Scanning the same good again raises the quantity of its single line, so the wait is for
        // one line holding the given count.
        Shell.waitFor("the good", () -> cart.getAdapter().getCount() == 1 && ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber() == count);
        Shell.passClickGuard();
    }

    private String payMoney() {
        return ((TextView) main.findViewById(R.id.tv_pay_money)).getText().toString();
    }

    @Test
    public void memberAndCouponTakeFiveOffFiftyOfACashSale() throws Exception {
        for (int i = 1; i <= 3; i++) {
            scanGood(i);
        }
        // A phone number scanned into the till is taken as the member.
        scan("13900000001");
        TextView vip = main.findViewById(R.id.tv_vip);
        Shell.waitFor("the member", () -> "13900000001".equals(vip.getText().toString()));
        Shell.passClickGuard();
        scan("KT20260000001");
        // Three packs at 20.0 are 60.0, and the coupon takes 5.0 off, giving 55.0.
        Shell.waitFor("the coupon", () -> "￥55.0".equals(payMoney()));
        // checkout finds the cart already filled, so it does not scan another good.
        checkout().findViewById(R.id.pop_iv_checkout).performClick();

        // a member's cash sale is paid through the server, with no markPaid
        String receipt = printed();
        // The receipt shows the discount of 5.0 and the 55.0 received.
        assertTrue(receipt, receipt.contains("优惠：5.0") && receipt.contains("实收：55.0"));
    }

    @Test
    public void aSecondCouponFirstEmptiesTheCart() {
        for (int i = 1; i <= 3; i++) {
            scanGood(i);
        }
        scan("KT20260000001");
        Shell.waitFor("the first coupon", () -> "￥55.0".equals(payMoney()));
        Shell.passClickGuard();
        // With a coupon already applied, a second coupon brings up a notice dialog asking whether
        // to go on.
        scan("KT20260000002");
        Shell.waitFor("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_title) != null);
        Shell.clickText("确定");
        // Confirming empties the cart; the toast asking for goods to be added shows it is empty.
        Shell.waitFor("the emptied cart", () -> "请先添加商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cart.getAdapter().getCount());
    }

    @Test
    public void wholeOrderDiscountComesBackFromTheDiscountScreen() {
        scanGood(1);
        main.findViewById(R.id.tv_benefit_all).performClick();
        // The discount screen is started for a result; it is built from that intent and its result
        // is handed back to the main screen by hand.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        DiscountProdPriceActivity discount = Robolectric.buildActivity(DiscountProdPriceActivity.class, asked.intent).setup().get();
        discount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_2));
        discount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_NUMPAD_ENTER));
        // Two then enter on the discount screen's keypad take the pay total of one pack from 20.0
        // to 18.0.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(discount).getResultIntent());
        Shell.waitFor("the discount", () -> "￥18.0".equals(payMoney()));
    }

    @Test
    public void heldCartComesBackFromTheHeldOrders() {
        scanGood(1);
        scanGood(2);
        // The first tap on the hang-up button stores the cart as a held order and empties it.
        main.findViewById(R.id.rl_hangup).performClick();
        Shell.waitFor("the cleared cart", () -> cart.getAdapter().getCount() == 0);
        assertEquals(1, PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList().size());

        Shell.passClickGuard();
        // With the cart empty, the same button opens the held orders screen instead.
        main.findViewById(R.id.rl_hangup).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PostOrderNewActivity.class.getName(), asked.intent.getComponent().getClassName());
        PostOrderNewActivity held = Robolectric.buildActivity(PostOrderNewActivity.class, asked.intent).setup().get();
        held.findViewById(R.id.postorder_tv_submit).performClick();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(held).getResultIntent());
        Shell.waitFor("the restored cart", () -> cart.getAdapter().getCount() == 1
                && ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber() == 2.0);
        // Once the held order is taken back, the DAO returns null rather than an empty list.
        assertNull(PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList());
    }

    @Test
    public void reservationOrderBringsItsGoodsIntoTheCart() {
        // A reservation code is scanned like any other code and opens the reservation dialog.
        scan("20260101000000000000000000000001");
        Shell.waitFor("the reservation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_affirm_reservation) != null);
        Dialog order = ShadowDialog.getLatestDialog();
        // The reservation's total is 40.00, and confirming it brings its good into the cart as one
        // line of two units.
        assertEquals("40.00", ((TextView) order.findViewById(R.id.tv_total_price)).getText().toString());
        order.findViewById(R.id.btn_affirm_reservation).performClick();
        Shell.waitFor("the reserved goods", () -> cart.getAdapter().getCount() == 1);
        assertEquals(2.0, ((ProductInfo) cart.getAdapter().getItem(0)).getProdNumber(), 0.001);
    }

    @Test
    public void clearingTheCartAsksFirst() {
        scanGood(1);
        main.findViewById(R.id.tv_clear_all).performClick();
        // Clearing asks for confirmation, and only the answer empties the cart and sets the total
        // to 0.0.
        Shell.clickText("确定");
        Shell.waitFor("the cleared cart", () -> cart.getAdapter().getCount() == 0);
        assertEquals("￥0.0", payMoney());
    }

    /** A good in the cart, then an entry of the VIP popup. */
    private void vipMenu(int entry) {
        scanGood(1);
        main.findViewById(R.id.iv_vip).performClick();
        // The entry is looked up in the VIP popup that opened last.
        popup().getContentView().findViewById(entry).performClick();
    }

    @Test
    public void memberChosenFromTheMemberListJoinsTheSale() {
        vipMenu(R.id.tv_vip_list);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MemberListActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The member list's answer is simulated with the extra_phone extra.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("extra_phone", "13900000001"));
        TextView vip = main.findViewById(R.id.tv_vip);
        Shell.waitFor("the member", () -> "13900000001".equals(vip.getText().toString()));
    }

    @Test
    public void typedMemberNumberFindsTheMember() {
        vipMenu(R.id.tv_vip_input);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_notice_title)).setText("13900000001");
        input.findViewById(R.id.tv_notice_sure).performClick();
        TextView vip = main.findViewById(R.id.tv_vip);
        Shell.waitFor("the member", () -> "13900000001".equals(vip.getText().toString()));
    }

    @Test
    public void faceRegistrationAddsTheMember() throws Exception {
        vipMenu(R.id.tv_vip_add);
        // Till.registerFaceMember carries out the registration on the screen that this entry
        // opens.
        Till.registerFaceMember("13900000009", "孙会员");
    }

    @Test
    public void anUnknownGoodIsCreatedAtTheServerUnderItsNewSeqId() throws Exception {
        // A bar code the shop does not know opens the form for a new good.
        scan("6900000000024");
        Shell.waitFor("the new-good form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.saveText) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        field(form, R.id.produceNameItem, "新饮料");
        field(form, R.id.rtlPriceItem, "3.5");
        field(form, R.id.cstPriceItem, "2");
        field(form, R.id.stockItem, "6");
        Shell.passClickGuard();
        // Choosing a type opens a popup whose type list is filled asynchronously; the first type
        // is chosen.
        form.findViewById(R.id.typeItem).performClick();
        RecyclerView types = popup().getContentView().findViewById(R.id.bigTypeRV);
        Shell.waitFor("the goods types", () -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        Shell.passClickGuard();
        form.findViewById(R.id.saveText).performClick();
        Shell.waitFor("the saved good", () -> "修改商品成功!".equals(ShadowToast.getTextOfLatestToast()));
        ProductInfo saved = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6900000000024");
        assertEquals("新饮料", saved.getProdName());
        // The seqId stored locally must be the one the server gave the new good.
        assertEquals(saved.getSeqId(), Till
                .server("/qcy/clouderp-goods/api/product/getProductByBC", "barCode=6900000000024&shopId=10001").getAsJsonObject("data").get("seqId").getAsString());
    }

    private static void field(Dialog form, int item, String text) {
        ((EditText) form.findViewById(item).findViewById(R.id.contentEdit)).setText(text);
    }

    @Test
    public void aMaoTaiCouponForABottleTheShopHasNoRecordOfAsksForARefresh() {
        // The bottle is listed in the static MAO_TAI_MAP, but the shop has no record of it, so the
        // coupon cannot be used.
        com.greendao.dblib.data.UnionCode.ProductInfo.MAO_TAI_MAP.put("6902952880294", "飞天茅台53度500ml");
        try {
            scan("KT20260000003");
            Shell.waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_title) != null);
            assertEquals("卡券不可用，未获取到可购买商品信息，请返回主页刷新商品数据",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_title)).getText().toString());
        } finally {
            // MAO_TAI_MAP is static, so it is emptied even when the test fails.
            com.greendao.dblib.data.UnionCode.ProductInfo.MAO_TAI_MAP.clear();
        }
    }
}
