/*
 * Covers the other ways a sale is paid or collected at the till. These are bank card and a WeChat
 * code on the main screen's till tab, the shop's own WeChat code mirrored to a second display,
 * picking up an integral-mall order twice, and settling an earlier credit sale. Most tests use
 * Checkout to sign in and open the checkout popup, follow the started intent into the next screen
 * with Shell, and read the printed receipt. tearDown closes screens and dismisses any customer
 * display a test installed, clearing its field so the next test starts without one.
 */
package com.torvolia.unionpay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopReceiveCodeDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.activity.mposreceivables.MPosReceivablesNewActivity;
import com.torvolia.unionpay.activity.receivemoney.WxAliPayQRCodeActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerActivity;
import com.torvolia.unionpay.activity.signbill.SignBillListActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.shell.Shell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ShopServer;

/** Bank card and the shop's own WeChat code on the till tab; the shop's own receive QR, settling a sign-bill and integral-mall pickup on the old till screen. */
@RunWith(RobolectricTestRunner.class)
public class TillPaymentsTest {

    @After
    public void tearDown() {
        Shell.closeAll();
        // Only tests that called initDifDisplay leave a presenter. It is dismissed and the field
        // cleared so a later Checkout.signedIn finds none.
        if (DifDisplayUtils.getInstance().getDifPresenter() != null) {
            DifDisplayUtils.getInstance().getDifPresenter().dismiss();
            ReflectionHelpers.setField(DifDisplayUtils.getInstance(), "mPresentation", null);
        }
    }

    @Test
    public void bankCardOnTheTillTabIsConfirmedByHand() throws Exception {
        MainV1Activity main = Checkout.signedIn();
        Checkout.checkout(main).findViewById(R.id.pop_iv_unipay).performClick();
        // The popup tap only records the intent, and the card screen is then built from it by
        // hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        MPosReceivablesNewActivity card = Shell.open(MPosReceivablesNewActivity.class, started);
        Shell.passClickGuard();
        card.findViewById(R.id.tv_notice_sure).performClick();

        // paid by card, kept to be uploaded later (the offline queue may take it at once)
        assertTrue(card.isFinishing());
        // The receipt line is matched with its exact spacing and the 20.0 amount of the seeded
        // good.
        assertTrue(Checkout.printed().contains("付款:    银行卡      20.0"));
    }

    @Test
    public void theTillTabTakesWeChatOnTheShopsOwnCodeWhenTheTerminalAllowsOnlyThat() throws Exception {
        MainV1Activity main = Checkout.signedIn();
        ShopServer.setCashModels("5");
        // the customer display the QR screen mirrors the code to
        ShadowDisplayManager.addDisplay("w1280dp-h800dp", 2);
        // The second display is added before initDifDisplay runs, so it already exists when the
        // customer screen is set up.
        DifDisplayUtils.getInstance().initDifDisplay(RuntimeEnvironment.getApplication());
        Checkout.checkout(main).findViewById(R.id.pop_iv_wxpay).performClick();
        // Shell.nextScreen(main) supplies the intent that the popup tap started.
        WxAliPayQRCodeActivity qr = Shell.open(WxAliPayQRCodeActivity.class, Shell.nextScreen(main));
        assertEquals("付款金额：￥20.0", ((TextView) qr.findViewById(R.id.amountText)).getText().toString());
        Shell.passClickGuard();
        qr.findViewById(R.id.finishText).performClick();

        Shell.waitFor("the QR screen to close", qr::isFinishing);
        assertTrue(Checkout.printed().contains("付款:    微信      20.0"));
    }

    @Test
    public void theShopsOwnWeChatCodeShowsOnBothScreensAndTheSaleFinishesByHand() throws Exception {
        Checkout.signedIn();
        Shell.closeAll();
        // the shop takes WeChat on its own receive code, set up from its phone
        Checkout.server("/qcy/clouderp-store/api/shop/saveShopReceive", "type=WX&payUrl=wxp://shop10001&shopId=10001&userId=U10001");
        ShopsInfo shop = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId());
        // The shop row is changed in the local database and written back before the till screen
        // opens, so the screen reads the changed flag.
        shop.setIsOtherBankPay("0");
        ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        // the customer display the screen mirrors the code to
        ShadowDisplayManager.addDisplay("w1280dp-h800dp", 2);
        DifDisplayUtils.getInstance().initDifDisplay(RuntimeEnvironment.getApplication());
        ScanBarCodeByScannerActivity till = Shell.open(ScanBarCodeByScannerActivity.class, null);

        View popup = Checkout.checkout(till);
        // the checkout popup fetches the shop's receive codes as it opens
        Shell.waitFor("the receive code", () -> ShopReceiveCodeDaoInstance.getInstance().getShopReceive("WX") != null);
        popup.findViewById(R.id.pop_iv_wxpay).performClick();
        WxAliPayQRCodeActivity qr = Shell.open(WxAliPayQRCodeActivity.class, Shell.nextScreen(till));
        assertEquals("付款金额：￥20.0", ((TextView) qr.findViewById(R.id.amountText)).getText().toString());
        // The customer display's presenter must show the personal QR view, which is checked by its
        // visibility rather than by its content.
        assertEquals(View.VISIBLE, DifDisplayUtils.getInstance().getDifPresenter().findViewById(R.id.personalPayQRCodeView).getVisibility());
        Shell.passClickGuard();
        qr.findViewById(R.id.finishText).performClick();

        assertTrue(qr.isFinishing());
        assertTrue(Checkout.printed().contains("付款:    微信      20.0"));
    }

    /**
     * Finds the showing dialog that holds an order id view, which is the pickup dialog. Returns
     * null when none is showing, so it can be polled.
     */
    private static Dialog order() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_order_id) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anIntegralMallOrderIsPickedUpOnce() {
        ScanBarCodeByScannerActivity till = Checkout.till();
        // The order code is typed as scanner keys, and its capital letters map to KEYCODE_A
        // offsets in Checkout.scan.
        Checkout.scan(till, "XS2026121500001");
        Shell.waitFor("the order", () -> order() != null);
        Dialog order = order();
        assertEquals("XS2026121500001", ((TextView) order.findViewById(R.id.tv_order_id)).getText().toString());
        order.findViewById(R.id.tv_sure).performClick();
        Shell.waitFor("the pickup", () -> "订单商品提取完成".equals(ShadowToast.getTextOfLatestToast()));

        Shell.passClickGuard();
        // A second scan of the same code must be refused with the already-extracted toast, so the
        // pickup counts only once.
        Checkout.scan(till, "XS2026121500001");
        Shell.waitFor("the refusal", () -> "该订单内商品已经提取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSignBillIsSettledAtTheTill() throws Exception {
        ScanBarCodeByScannerActivity till = Checkout.till();
        // a sale on credit made earlier at the shop's other till
        Checkout.server("/qcy/clouderp-store/api/shop/saveProdOrder", "orderId=XSCREDIT0001&shopId=10001&userId=U10001&amt=20.00"
                + "&totalPrice=20.00&benefitPrice=0.00&tranType=-1&customerName=李四&customerMobile=13900000009&prodList="
                + "[{\"barCode\":\"6901028001001\",\"prodName\":\"示例香烟(硬)\",\"quantity\":\"1\",\"price\":\"20.00\"}]");
        till.findViewById(R.id.rl_sign_bill).performClick();
        Intent asked = shadowOf(till).getNextStartedActivity();
        SignBillListActivity list = Shell.open(SignBillListActivity.class, asked);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Rows are awaited by laid-out child count, and the first row is the one tapped.
        Shell.waitFor("the credit sales", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The details dialog is found by its confirm button, since a shown dialog without btn_sure
        // is not the one wanted.
        Shell.waitFor("its details", () -> Shell.shownDialog(Dialog.class) != null
                && Shell.shownDialog(Dialog.class).findViewById(R.id.btn_sure) != null);
        Shell.shownDialog(Dialog.class).findViewById(R.id.btn_sure).performClick();
        // Robolectric does not pass results between these hand-built screens, so the list's result
        // intent is delivered to the till as if the list had finished with RESULT_OK.
        shadowOf(till).receiveResult(asked, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        // Once the till has taken the result, the clear button's label shows sign-bill mode.
        assertEquals("清空（签单结算，点击可取消签单模式）", ((TextView) till.findViewById(R.id.tv_clear_all)).getText().toString());
        View pop = Checkout.checkout(till);
        pop.findViewById(R.id.pop_iv_checkout).performClick();
        // the credit sale itself is paid now, under its own order number
        String receipt = Checkout.printed();
        assertTrue(receipt, receipt.contains("订单号:XSCREDIT0001") && receipt.contains("付款:    现金      20.0"));
    }
}
