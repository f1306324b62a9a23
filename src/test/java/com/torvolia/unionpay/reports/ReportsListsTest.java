package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.cloud.shop.R;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.SummerOrderDetailsActivity;
import com.torvolia.unionpay.activity.TaskListActivity;
import com.torvolia.unionpay.activity.me.RuleActivity;
import com.torvolia.unionpay.activity.signbill.SignBillListActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** The to-do list, the sales details by pay method, the exchange records and the legacy reports screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = UnionPayApplication.class)
public class ReportsListsTest {

    private MainV1Activity main;

    @Before
    public void login() {
        main = Reports.loginAndOpenMain();
    }

    @After
    public void close() {
        Reports.closeAll();
    }

    @Test
    public void theToDoListOffersItsPagesForAFranchiseShop() {
        TaskListActivity tasks = Reports.open(TaskListActivity.class, new Intent(main, TaskListActivity.class));
        View screen = tasks.getWindow().getDecorView();
        for (String page : new String[]{"离线订单", "促销方案", "现金缴存", "系统通知", "零售户评分", "互动学习"}) {
            assertNotNull(page, Reports.find(screen.findViewById(R.id.rv_mess_type), page));
        }
    }

    @Test
    public void salesDetailsByPayMethodShowTheOrderAndItsGoods() {
        Reports.sell("31");
        String today = DateUtil.getYMD_Time(System.currentTimeMillis());
        SummerOrderDetailsActivity.startActivity(main, "7", "", today, today, "003001");
        SummerOrderDetailsActivity details = Reports.open(SummerOrderDetailsActivity.class, Reports.nextScreen(main));
        View screen = details.getWindow().getDecorView();
        Reports.waitFor("the cash order", () -> Reports.rows(screen, R.id.swipe_target) == 1);
        Reports.waitFor("its goods", () -> Reports.rows(screen, R.id.rv_goods) == 2);
    }

    @Test
    public void theExchangeRecordsListTheMallOrders() {
        EventBusInstance.getInstance().post(new TabChangeEvent("兑换列表"));
        Reports.waitFor("the exchange records", () -> main.findViewById(R.id.swipe_target) != null
                && Reports.listShows(main.getWindow().getDecorView(), R.id.swipe_target, "13900000002"));
        assertEquals(2, Reports.rows(main.getWindow().getDecorView(), R.id.swipe_target));
    }

    @Test
    public void theLegacySalesFlowListsTodaysLines() {
        Reports.sell("32");
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View screen = reports.getWindow().getDecorView();
        Reports.passClickGuard();
        Reports.find(screen.findViewById(R.id.rv_mess_type), "销售流水表").performClick();
        Reports.waitFor("the sales flow page", () -> screen.findViewById(R.id.rv_list) != null && screen.findViewById(R.id.rv_list).isShown());
        Reports.waitFor("today's two lines", () -> Reports.listShows(screen, R.id.rv_list, "矿泉水550ml")
                && Reports.listShows(screen, R.id.rv_list, "示例香烟(硬)"));
    }

    @Test
    public void signBillsListTheUnsettledCreditSale() {
        Reports.sell("33", "tranType", "-1", "creditFlag", "1", "customerName", "周老板");
        Reports.sell("34");
        SignBillListActivity bills = Reports.open(SignBillListActivity.class, new Intent(main, SignBillListActivity.class));
        View screen = bills.getWindow().getDecorView();
        Reports.waitFor("the credit sale", () -> Reports.listShows(screen, R.id.swipe_target, "周老板"));
        assertEquals(1, Reports.rows(screen, R.id.swipe_target));
    }

    @Test
    public void theH5PageLoadsTheAddressWithTheAppHeaders() {
        IntentUtils.gotoH5Activity(main, "http://h5.example/rule.html", "规则");
        RuleActivity page = Reports.open(RuleActivity.class, Reports.nextScreen(main));
        WebView web = page.findViewById(R.id.agreement_webview);
        assertEquals("http://h5.example/rule.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("clouderp-app", shadowOf(web).getLastAdditionalHttpHeaders().get("appkey"));
    }
}
