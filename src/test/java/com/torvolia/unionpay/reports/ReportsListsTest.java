/*
 * Robolectric tests on the Reports base class covering the to-do list, the sales details by pay
 * method, the sign-bill and exchange lists, the H5 pages, the business-info reports screen, the
 * product summary and the other-functions grid. Each test prepares data through Reports.sell,
 * Reports.post or the local tables and opens the screen over the main screen. It then waits for
 * the server's answer and checks rows, chart values or the text shown. The expected figures follow
 * from the default sale of 40.00 of packs and 2.00 of water.
 */
package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.cloud.shop.R;
import com.github.mikephil.charting.charts.LineChart;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.SummerOrderDetailsActivity;
import com.torvolia.unionpay.activity.TaskListActivity;
import com.torvolia.unionpay.activity.me.RuleActivity;
import com.torvolia.unionpay.activity.storemanager.SummaryDataActivity;
import com.torvolia.unionpay.activity.signbill.SignBillListActivity;
import com.torvolia.unionpay.databinding.AppBindingAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.settings.OtherActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.widget.SpannableTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The to-do list, the sales details by pay method, the exchange records and the legacy reports screen. */
public class ReportsListsTest extends Reports {

    @Test
    public void theToDoListOffersItsPagesForAFranchiseShop() {
        TaskListActivity tasks = Reports.open(TaskListActivity.class, new Intent(main, TaskListActivity.class));
        View screen = tasks.getWindow().getDecorView();
        for (String page : new String[]{"离线订单", "促销方案", "现金缴存", "系统通知", "零售户评分", "互动学习"}) {
            // The page name is the failure message, naming whichever entry is missing.
            assertNotNull(page, Reports.find(screen.findViewById(R.id.rv_mess_type), page));
        }
    }

    @Test
    public void salesDetailsByPayMethodShowTheOrderAndItsGoods() {
        Reports.sell("31");
        String today = DateUtil.getYMD_Time(System.currentTimeMillis());
        // Today is both the start and the end date of the query.
        SummerOrderDetailsActivity.startActivity(main, "7", "", today, today, "003001");
        SummerOrderDetailsActivity details = Reports.open(SummerOrderDetailsActivity.class, Reports.nextScreen(main));
        View screen = details.getWindow().getDecorView();
        Reports.waitFor("the cash order", () -> Reports.rows(screen, R.id.swipe_target) == 1);
        // The sale's two goods lines show under its order.
        Reports.waitFor("its goods", () -> Reports.rows(screen, R.id.rv_goods) == 2);
    }

    @Test
    public void aLineWithAnEmptyDiscountShowsInTheSalesDetailsAtItsPrice() {
        // The water line's benefitAmt is empty instead of a number; the row must still show its
        // 2.00 price.
        Reports.sell("42", "prodList", "[{\"barCode\":\"" + Reports.WATER + "\",\"prodName\":\"矿泉水550ml\",\"quantity\":1.0,\"rtlPrice\":\"2.00\",\"benefitAmt\":\"\"}]");
        String today = DateUtil.getYMD_Time(System.currentTimeMillis());
        SummerOrderDetailsActivity.startActivity(main, "7", "", today, today, "003001");
        View screen = Reports.open(SummerOrderDetailsActivity.class, Reports.nextScreen(main)).getWindow().getDecorView();
        Reports.waitFor("its line", () -> Reports.rows(screen, R.id.rv_goods) == 1);
        assertEquals("￥2.00", Reports.text(Reports.row(screen, R.id.rv_goods, 0), R.id.tv_price_amt));
    }

    @Test
    public void salesDetailsTurnedOnTheirSideStillShowTheDayAsked() {
        Reports.sell("46");
        // Dated 24 × 3600 × 1000 = 86,400,000 ms earlier, a day back, so only one of the two sales
        // falls on today; the long literal keeps the product in long arithmetic.
        Reports.sell("47", "update_time", String.valueOf(System.currentTimeMillis() - 24L * 3600 * 1000));
        String today = DateUtil.getYMD_Time(System.currentTimeMillis());
        SummerOrderDetailsActivity.startActivity(main, "7", "", today, today, "003001");
        ActivityController<SummerOrderDetailsActivity> details = Robolectric.buildActivity(SummerOrderDetailsActivity.class, Reports.nextScreen(main)).setup();
        Reports.waitFor("today's order", () -> Reports.rows(details.get().getWindow().getDecorView(), R.id.swipe_target) == 1);
        // After recreating, the list must still hold only today's sale and not the one from the
        // day before.
        details.recreate();
        View screen = details.get().getWindow().getDecorView();
        Reports.waitFor("the orders again", () -> Reports.rows(screen, R.id.swipe_target) > 0);
        assertEquals(1, Reports.rows(screen, R.id.swipe_target));
        details.pause().stop().destroy();
    }

    @Test
    public void theExchangeRecordsListTheMallOrders() {
        EventBusInstance.getInstance().post(new TabChangeEvent("兑换列表"));
        Reports.waitFor("the exchange records", () -> main.findViewById(R.id.swipe_target) != null
                && Reports.listShows(main.getWindow().getDecorView(), R.id.swipe_target, "13900000002"));
        // The exchange records come from the server, two of them.
        assertEquals(2, Reports.rows(main.getWindow().getDecorView(), R.id.swipe_target));
    }

    @Test
    public void theLegacySalesFlowListsTodaysLinesWithTheirPayMethod() {
        Reports.sell("32");
        // Three waters at 2.00, the newest sale.
        String qr = Reports.sell("37", "prodList", "[{\"barCode\":\"" + Reports.WATER + "\",\"prodName\":\"矿泉水550ml\",\"quantity\":3.0,\"rtlPrice\":\"2.00\"}]");
        Reports.askQrPay(qr);
        // Marked paid before the report opens, so no line reads unpaid.
        ShopServer.markPaid(qr);
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View screen = reports.getWindow().getDecorView();
        Reports.passClickGuard();
        Reports.find(screen.findViewById(R.id.rv_mess_type), "销售流水表").performClick();
        Reports.waitFor("the sales flow page", () -> screen.findViewById(R.id.rv_list) != null && screen.findViewById(R.id.rv_list).isShown());
        Reports.waitFor("today's lines", () -> Reports.listShows(screen, R.id.rv_list, "矿泉水550ml")
                && Reports.listShows(screen, R.id.rv_list, "示例香烟(硬)"));
        // the newest sale's line first: the water paid by WeChat QR
        assertNotNull(Reports.find(Reports.row(screen, R.id.rv_list, 0), "微信主扫"));
        // The older cash sale's line follows.
        assertNotNull(Reports.find(Reports.row(screen, R.id.rv_list, 1), "现金支付"));
        assertNull(Reports.find(screen.findViewById(R.id.rv_list), "未支付"));
    }

    @Test
    public void signBillsListTheUnsettledCreditSale() {
        // tranType -1 with creditFlag 1 gives an unsettled credit sale to a named customer; the
        // second sale is ordinary, so the list must show one row.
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
        // The H5 page loads the exact address with the app's appkey header added.
        assertEquals("clouderp-app", shadowOf(web).getLastAdditionalHttpHeaders().get("appkey"));
    }

    @Test
    public void aDirectShopsToDoListOpensTheQiancaiPage() {
        ShopsInfo shop = ShopsInfoDaoInstance.getInstance().getShopInfo("10001");
        // Marking the shop as a direct one and storing it again makes the to-do list offer the
        // Qiancai page.
        shop.setIsZhiYing("1");
        ShopsInfoDaoInstance.getInstance().insertShopsInfo(shop);
        TaskListActivity tasks = Reports.open(TaskListActivity.class, new Intent(main, TaskListActivity.class));
        View screen = tasks.getWindow().getDecorView();
        Reports.passClickGuard();
        Reports.find(screen.findViewById(R.id.rv_mess_type), "黔彩达人").performClick();
        Reports.waitFor("the page", () -> screen.findViewById(R.id.web_view) != null && screen.findViewById(R.id.web_view).isShown());
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals(HttpContants.H5_QIANCAI_DAREN, shadowOf(web).getLastLoadedUrl());
        // The page receives the user's id as a header.
        assertEquals("U10001", shadowOf(web).getLastAdditionalHttpHeaders().get("userId"));
    }

    @Test
    public void businessInfoCountsTodaysOrdersOnTheDayChart() {
        Reports.sell("35");
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View screen = reports.getWindow().getDecorView();
        // One sale today makes the order chart's total 1.
        Reports.waitFor("the order chart", () -> Reports.chartTotal(screen, "卷烟订单") == 1);
        // The day's total-orders line has 24 points.
        assertEquals(24, ((LineChart) screen.findViewById(R.id.line_chart)).getLineData().getDataSetByLabel("总成交订单", false).getValues().size());
    }

    @Test
    public void theRevenueAndGoodsPagesTakeProfitAtCostAndCompareItWithYesterday() {
        Reports.sell("38");
        Reports.sell("39");
        // Dated a day earlier, this sale is yesterday's and only feeds the comparison.
        Reports.sell("30", "update_time", String.valueOf(System.currentTimeMillis() - 24L * 3600 * 1000));
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View screen = reports.getWindow().getDecorView();
        Reports.waitFor("the business info pages", () -> screen.findViewById(R.id.tabLayout) != null);
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // each sale: 40.00 of cigarettes bought at 35.00, 2.00 of water bought at 1.20; today twice, yesterday once
        Reports.waitFor("today's gross profit", () -> Reports.find(screen, "¥11.60") != null);
        // Yesterday's one sale made 5.80, so 11.60 is 100.00% more.
        assertNotNull(Reports.find(screen, "100.00%"));
        // the gross profit rate: profit over cost
        assertNotNull(Reports.find(screen, "16.02%"));
        // the goods page ranks today's goods by gross profit, the cigarettes first
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        View profits = screen.findViewById(R.id.goodsBoardProfit);
        Reports.waitFor("the profit board", () -> Reports.rows(profits, R.id.recyclerView) == 2);
        View first = Reports.row(profits, R.id.recyclerView, 0);
        assertEquals("示例香烟(硬)", Reports.text(first, R.id.text_view18));
        // The packs' profit is 2 × 5.00 = 10.00, ahead of the water's 2 × 0.80 = 1.60.
        assertEquals("10.00", Reports.text(first, R.id.text_view19));
    }

    @Test
    public void anAmountRowTakesATextWithoutDigitsAfterALongerOne() {
        // a revenue row enlarges the digits that end its amount
        SpannableTextView amount = new SpannableTextView(main);
        // The rule is one string: a pattern for the digits at the end, and 20 as their size.
        AppBindingAdapter.matchSize(amount, "\\d+$, 20");
        amount.setText("¥12345.67");
        // The second text has no digits and is shorter than the spans the first one set.
        amount.setText("暂无");
        // No size span may cover the two characters of the new text.
        assertEquals(0, ((Spanned) amount.getText()).getSpans(0, 2, AbsoluteSizeSpan.class).length);
    }

    @Test
    public void fundReconciliationListsTheDaysDeposit() {
        RequestParams params = new RequestParams();
        params.put("userId", "U10001");
        params.put("shopId", "10001");
        params.put("cashAmt", "42.0");
        params.put("handInCash", "40");
        params.put("stateDate", DateUtil.getYMD_Time(System.currentTimeMillis()));
        // The deposit is posted straight to the server path, without going through any screen.
        Reports.post("the deposit", "/qcy/clouderp-store/api/shop/saveShopSaleAmt", params);
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View screen = reports.getWindow().getDecorView();
        Reports.passClickGuard();
        Reports.find(screen.findViewById(R.id.rv_mess_type), "资金对账表").performClick();
        // Once the day's deposit row arrives, the table shows and the no-data view is gone.
        Reports.waitFor("the deposit row", () -> screen.findViewById(R.id.table) != null && screen.findViewById(R.id.table).isShown()
                && screen.findViewById(R.id.v_no_data).getVisibility() == View.GONE);
    }

    @Test
    public void theProductSummaryListsTodaysGoodsAndTheirStock() {
        RequestParams stockIn = new RequestParams();
        stockIn.put("userId", "U10001");
        stockIn.put("shopId", "10001");
        stockIn.put("prodList", "[{\"barCode\":\"" + Reports.SMOKES + "\",\"quantity\":10.0}]");
        // Ten packs are stocked in before the day's sale.
        Reports.post("the stock-in", "/qcy/clouderp-store/api/shop/saveInstock", stockIn);
        Reports.sell("36");
        SummaryDataActivity summary = Reports.open(SummaryDataActivity.class, new Intent(main, SummaryDataActivity.class));
        ListView goods = summary.findViewById(R.id.sumdata_lv_proddata);
        // Three rows: the two goods sold and their total.
        Reports.waitFor("the goods sold and their total", () -> goods.getAdapter().getCount() == 3);
        assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
        // the packs: 50 on stock before the day, ten stocked in, two sold
        View packs = goods.getAdapter().getView(0, null, goods);
        // No field may read the literal text null.
        assertNull(Reports.find(packs, "null"));
        assertEquals("50.00", Reports.text(packs, R.id.summary_tv_startstock));
        assertEquals("10.00", Reports.text(packs, R.id.summary_tv_buy));
        // 50 at the start plus 10 stocked in, less the two sold, gives 58.
        assertEquals("58.00", Reports.text(packs, R.id.summary_tv_laststock));
    }

    @Test
    public void theOtherGridAsksAnUnboundShopOnceForItsLicenceAndShowsTheCheckInCode() {
        // the till's customer display, where the code shows too
        ShadowDisplayManager.addDisplay("w1280dp-h800dp", 2 /* Display.TYPE_EXTERNAL */);
        // The display helper is set up after the display exists, so it can find it.
        DifDisplayUtils.getInstance().initDifDisplay(main.getApplication());
        // a shop with no licence bound yet
        AppManager.putCgtCustInfo(null);
        AppManager.setCgtNum("");
        OtherActivity other = Reports.open(OtherActivity.class, new Intent(main, OtherActivity.class));
        View screen = other.getWindow().getDecorView();
        // The first grid cell's button opens the check-in code, and an unbound shop is first asked
        // for its licence number.
        Reports.row(screen, R.id.recyclerView, 0).findViewById(R.id.ll_el_bill).performClick();
        Dialog ask = Reports.dialogWith(R.id.et_notice_title);
        ((EditText) ask.findViewById(R.id.et_notice_title)).setText("520102100001");
        ask.findViewById(R.id.tv_notice_sure).performClick();
        // The number entered is stored in AppManager.
        assertEquals("520102100001", AppManager.getCgtNum());
        Dialog code = Reports.dialogWith(R.id.iv_qr_code);
        // The check-in code dialog follows the licence prompt.
        assertEquals("扫码到店签到", Reports.text(code.getWindow().getDecorView(), R.id.tv_title));
        code.dismiss();
        Reports.passClickGuard();
        Reports.row(screen, R.id.recyclerView, 0).findViewById(R.id.ll_el_bill).performClick();
        // A shop that is now bound is not asked again, and the code shows straight away.
        assertNull(Reports.dialogWith(R.id.et_notice_title));
        assertNotNull(Reports.dialogWith(R.id.iv_qr_code));
        // The customer display's presentation is dismissed so it does not remain after the test.
        DifDisplayUtils.getInstance().getDifPresenter().dismiss();
    }
}
