/*
 * Robolectric tests that drive the wholesale order screens through their views and check what each
 * screen hands to the next. setUp gives every test a fresh start and a logged-in main screen, and
 * tearDown closes everything, so no screen carries over. Orders are built by order() and placed by
 * submit(), which taps pay on the detail screen and reads the OrderDetail passed to
 * CgtOrderActivity. Later steps check that order against AppManager and ShopServer.
 */
package com.torvolia.unionpay.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.shop.R;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.activity.cust.CgtOrderActivity;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.presenter.PayPresenter;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.SmsEvent;
import com.torvolia.unionpay.fragments.PayOrderFragment;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.shell.Shell;
import com.torvolia.unionpay.widget.CutOrderDialog;
import com.torvolia.unionpay.widget.PhoneCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/** The wholesale order screens: submit, change, delete and pay an order of the period, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayScreensTest {

    /** The mall's hard pack (175.0 a carton, at most 5 a period). */
    private static final String HARD = "6901028001018";

    @Before
    public void setUp() {
        Shell.freshStart();
        Shell.loginAndOpenMain();
    }

    @After
    public void tearDown() {
        Shell.closeAll();
    }

    /**
     * One line of HARD whose ordered, requested and verified quantities all equal cartons, with
     * totals derived from it: 2 cartons give a quantity of 2 and an amount of 350.0. A null coNum
     * marks an order not yet placed.
     */
    private static OrderDetail order(String coNum, String type, long cartons) {
        OrderItem item = new OrderItem();
        item.setProductCode(HARD);
        item.setPrice(175.0);
        item.setOrdQty(cartons);
        item.setReqQty(cartons);
        item.setVfyQty(cartons);
        List<OrderItem> items = new ArrayList<>();
        items.add(item);
        OrderDetail order = new OrderDetail();
        order.setCustCode(Shell.CUST_CODE);
        order.setCoNum(coNum);
        order.setType(type);
        order.setOrdQtySum((int) cartons);
        order.setOrdAmtSum(175.0 * cartons);
        order.setItems(items);
        return order;
    }

    private static OrderDetailActivity detail(OrderDetail order) {
        Intent intent = new Intent().putExtra("orderInf", order).putExtra("pay_status", 1);
        return Shell.open(OrderDetailActivity.class, intent);
    }

    /** Submits an order from its detail screen and returns the order the pay screen is handed. */
    private static OrderDetail submit(OrderDetail order) {
        OrderDetailActivity screen = detail(order);
        screen.findViewById(R.id.order_pay_tv).performClick();
        // If paying led anywhere other than CgtOrderActivity, the assertion stops the test before
        // the extra is read.
        Intent next = Shell.nextScreen(screen);
        assertEquals(CgtOrderActivity.class.getName(), next.getComponent().getClassName());
        return (OrderDetail) next.getSerializableExtra("OrderDetail");
    }

    @Test
    public void aNewOrderIsCutToTheLimitShownAndGoesOnToPayment() {
        // Eight cartons is over the limit of five, so paying opens the cut dialog instead of going
        // straight on.
        OrderDetailActivity screen = detail(order(null, "10", 8));
        screen.findViewById(R.id.order_pay_tv).performClick();
        Shell.waitFor("the cut-order dialog", () -> Shell.shownDialog(CutOrderDialog.class) != null);
        CutOrderDialog cut = (CutOrderDialog) Shell.shownDialog(CutOrderDialog.class);
        cut.findViewById(R.id.pay_tv).performClick();

        OrderDetail placed = (OrderDetail) shadowOf(screen).getNextStartedActivity().getSerializableExtra("OrderDetail");
        assertTrue(placed.getCoNum().startsWith("CO"));
        assertEquals(5, placed.getOrdQtySum());
        // The cut order keeps five cartons: 5 × 175.0 = 875.0.
        assertEquals(875.0, placed.getOrdAmtSum(), 0.001);
        // AppManager must now hold the order just placed, under the same number.
        assertEquals(placed.getCoNum(), AppManager.getOrderDetailInfo().getCoNum());
    }

    @Test
    public void aStoredOrderIsChangedInPlaceAndAWebOrderReplaced() {
        OrderDetail placed = submit(order(null, "10", 2));
        // The same number with type 10 changes that order: the number stays and the quantity
        // becomes 3.
        OrderDetail changed = submit(order(placed.getCoNum(), "10", 3));
        assertEquals(placed.getCoNum(), changed.getCoNum());
        assertEquals(3, changed.getOrdQtySum());

        Shell.sleep(5);
        // a web order (type 20) is deleted at the server and sent again as a new one
        OrderDetail again = submit(order(placed.getCoNum(), "20", 3));
        assertNotEquals(placed.getCoNum(), again.getCoNum());
        assertEquals(3, again.getOrdQtySum());
    }

    @Test
    public void deletingAnOrderCancelsItAtTheServer() {
        OrderDetail placed = submit(order(null, "10", 2));
        OrderDetailActivity screen = detail(placed);
        screen.findViewById(R.id.tv_right).performClick();
        // Deleting asks first, and the positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.waitFor("the screen to close", screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting clears the stored order's number, leaving no order for the period.
        assertEquals(null, AppManager.getOrderDetailInfo().getCoNum());

        // deleted, so a new order of the period may be placed
        assertTrue(submit(order(null, "10", 1)).getCoNum().startsWith("CO"));
    }

    @Test
    public void theSmsCodeFillsItselfInAndThePaidOrderLeadsBackHome() {
        OrderDetail placed = submit(order(null, "10", 2));
        // The placed order goes into AppManager before the pay screen opens.
        AppManager.putOrderDetailInfo(placed);
        // the shop's bound card, as the card list hands it on
        BankCard card = new Gson().fromJson("{\"nbr\":\"13800000001\",\"bindId\":\"BC001\",\"bankNo\":\"abc001\"}", BankCard.class);
        Intent intent = new Intent().putExtra("BankCard", card).putExtra("merId", "M5201021000").putExtra("customerId", Shell.CUST_CODE);
        OrderPayConfirmActivity pay = Shell.open(OrderPayConfirmActivity.class, intent);
        // phone_last shows the last four digits of the card's nbr: 13800000001 ends in 0001.
        assertEquals("0001", ((TextView) pay.findViewById(R.id.phone_last)).getText().toString());
        pay.findViewById(R.id.get_vyf_code).performClick();
        // ShopServer has a code only once the request for one has reached it, so the event is
        // posted after that.
        Shell.waitFor("the SMS code", () -> ShopServer.smsCode("13800000001") != null);
        // what the SMS receiver passes on when the bank's message arrives
        EventBusInstance.getInstance().post(new SmsEvent(ShopServer.smsCode("13800000001")));
        Shell.waitFor("the code filled in", () -> ShopServer.smsCode("13800000001").equals(((TextView) pay.findViewById(R.id.vyf_tv)).getText().toString()));

        // The order is marked paid at the server before committing, so the commit meets a paid
        // order.
        ShopServer.markPaid(placed.getCoNum());
        pay.findViewById(R.id.commit_tv).performClick();
        OrderPaySucActivity done = Shell.open(OrderPaySucActivity.class, Shell.nextScreen(pay));
        // Two cartons at 175.0 each: ¥350.00, shown with two decimals.
        assertEquals("¥350.00", ((TextView) done.findViewById(R.id.money_tv)).getText().toString());
        done.findViewById(R.id.commit_tv).performClick();
        // The success screen's button leads back to MainV1Activity.
        assertEquals(MainV1Activity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePayDialogSendsTheSmsCodeTyped() {
        OrderDetail placed = submit(order(null, "10", 2));
        AppManager.putOrderDetailInfo(placed);
        BankCard card = new Gson().fromJson("{\"nbr\":\"13800000001\",\"bindId\":\"BC001\",\"bankNo\":\"abc001\"}", BankCard.class);
        Intent intent = new Intent().putExtra("BankCard", card).putExtra("merId", "M5201021000").putExtra("customerId", Shell.CUST_CODE);
        OrderPayConfirmActivity host = Shell.open(OrderPayConfirmActivity.class, intent);
        PayOrderFragment dialog = PayOrderFragment.newInstance();
        // The dialog gets the same card, merchant and customer extras as its host.
        dialog.setArguments(intent.getExtras());
        // what the dialog hands the server, kept here instead of sent
        RequestParams[] sent = new RequestParams[1];
        // Not stored anywhere; its overrides replace the two network calls, dropping the code
        // request and recording the pay request's params.
        new PayPresenter(host, Injection.provideTasksRepository(host), null, null, dialog) {
            @Override
            public void loadingAuthCode(RequestParams params, String url) {
            }

            @Override
            public void loadingPayOrder(RequestParams params, String url) {
                sent[0] = params;
            }
        };
        dialog.show(host.getSupportFragmentManager(), "pay");
        // The dialog's views exist only once it is shown, so the code is typed after it resumes.
        Shell.waitFor("the pay dialog", dialog::isResumed);

        ((EditText) ((PhoneCode) dialog.getView().findViewById(R.id.pc_1)).getChildAt(1)).setText("246810");
        dialog.getView().findViewById(R.id.commit_tv).performClick();
        // The params' string is the failure message, showing what was sent if the code is missing.
        assertTrue(sent[0].toString(), sent[0].toString().contains("\"smsCode\":\"246810\""));
    }

    @Test
    public void theInstalmentPayScreenClosesOnBack() {
        LFQPayActivity lfq = Shell.open(LFQPayActivity.class, null);
        // The header's left button closes the instalment screen, which is opened without any
        // intent extras.
        lfq.findViewById(R.id.header_left).performClick();
        assertTrue(lfq.isFinishing());
    }
}
