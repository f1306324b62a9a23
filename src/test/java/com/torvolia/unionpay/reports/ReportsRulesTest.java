package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.shop.R;
import com.torvolia.unionpay.UnionPayApplication;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.activity.SummaryToadyActivity;
import com.torvolia.unionpay.activity.settlementmanage.SaveCashListActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.InfoMainActivity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.network.AppHttpRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The rules the report jobs rest on: totals by pay method, the day bounds, the deposit, the info search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = UnionPayApplication.class)
public class ReportsRulesTest {

    private MainV1Activity main;

    @Before
    public void login() {
        main = Reports.loginAndOpenMain();
    }

    @After
    public void close() {
        Reports.closeAll();
    }

    /** Pays an order by WeChat QR (20) as the cashier asks for it; the gateway leaves it unpaid. */
    private void askQrPay(String orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId + "001");
        params.put("oriOrderId", orderId);
        params.put("type", "20");
        params.put("txnAmt", "4200");
        boolean[] done = new boolean[1];
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-pay/api/pay/getQrCode", params, new SimpleHttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        Reports.waitFor("the QR order", () -> done[0]);
    }

    private View summary() {
        SummaryToadyActivity summary = Reports.open(SummaryToadyActivity.class, new Intent(main, SummaryToadyActivity.class));
        View screen = summary.getWindow().getDecorView();
        Reports.waitFor("today's figures", () -> !Reports.text(screen, R.id.tv_order_num).isEmpty());
        return screen;
    }

    @Test
    public void totalsAreSplitByPayMethodAndUnpaidOrdersStayOut() {
        Reports.sell("11");
        String qr = Reports.sell("12");
        askQrPay(qr);
        View unpaid = summary();
        assertEquals("1", Reports.text(unpaid, R.id.tv_order_num));
        ShopServer.markPaid(qr);
        View paid = summary();
        assertEquals("2", Reports.text(paid, R.id.tv_order_num));
        assertEquals("84.00", Reports.text(paid, R.id.tv_amt));
        assertEquals(2, Reports.rows(paid, R.id.rv_sale_list_detail));
        Reports.row(paid, R.id.rv_sale_list_detail, 0);
        assertNotNull(Reports.find(paid.findViewById(R.id.rv_sale_list_detail), "微信"));
        assertNotNull(Reports.find(paid.findViewById(R.id.rv_sale_list_detail), "现金"));
    }

    @Test
    public void theNextDayStopsAtToday() {
        View screen = summary();
        assertFalse(screen.findViewById(R.id.tv_next_day).isEnabled());
        screen.findViewById(R.id.tv_yesterday).performClick();
        Reports.waitFor("yesterday", () -> screen.findViewById(R.id.tv_next_day).isEnabled());
    }

    @Test
    public void aDepositNeedsItsAmountAndKeepsRemarkAndAmountApart() {
        EventBusInstance.getInstance().post(new TabChangeEvent("现金缴存"));
        Reports.waitFor("the deposit page", () -> main.findViewById(R.id.tv_sub_register) != null);
        Reports.waitFor("the system amounts", () -> !((TextView) main.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        main.findViewById(R.id.tv_sub_register).performClick();
        assertEquals("请填写实际缴存金额", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.tv_totalamt)).setText("30");
        ((EditText) main.findViewById(R.id.et_remark)).setText("银行柜台");
        Reports.passClickGuard();
        main.findViewById(R.id.tv_sub_register).performClick();
        Reports.waitFor("the saved deposit", () -> "success".equals(ShadowToast.getTextOfLatestToast()));
        SaveCashListActivity records = Reports.open(SaveCashListActivity.class, new Intent(main, SaveCashListActivity.class));
        View list = records.getWindow().getDecorView();
        Reports.waitFor("the deposit record", () -> Reports.row(list, R.id.recyclerView, 0).findViewById(R.id.realMoneyText) != null);
        View row = Reports.row(list, R.id.recyclerView, 0);
        assertEquals("￥30.0", Reports.text(row, R.id.realMoneyText));
        row.findViewById(R.id.remarkText).performClick();
        assertNotNull(Reports.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行柜台"));
    }

    @Test
    public void theInfoSearchSendsItsKeyword() {
        InfoMainActivity info = Reports.open(InfoMainActivity.class, new Intent(main, InfoMainActivity.class));
        View screen = info.getWindow().getDecorView();
        Reports.waitFor("the notices", () -> Reports.rows(screen, R.id.recyclerView) == 2);
        ((EditText) screen.findViewById(R.id.searchEdit)).setText("新品");
        screen.findViewById(R.id.searchText).performClick();
        Reports.waitFor("the matching notice", () -> Reports.rows(screen, R.id.recyclerView) == 1);
        assertTrue(Reports.find(Reports.row(screen, R.id.recyclerView, 0), "新品") != null);
    }
}
