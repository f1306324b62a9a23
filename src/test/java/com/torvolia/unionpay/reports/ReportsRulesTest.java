/*
 * Robolectric tests that sell through Reports and then check the figures, list rows, toasts and
 * dialogs of the report, shift, deposit, search and settings screens. They work on the logged-in
 * main screen held in the main field inherited from Reports. A screen is reached either by posting
 * a TabChangeEvent with its tab title or by opening an activity through Reports.open.
 * Reports.waitFor then polls until the screen's data has arrived, and only then is anything
 * asserted. Several expected amounts are sums of the 42.00 that a plain Reports.sell comes to, as
 * the totals and shift tests both show.
 */
package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.github.mikephil.charting.charts.LineChart;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.SummaryToadyActivity;
import com.torvolia.unionpay.activity.storemanager.OrderDetealsActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.activity.storemanager.SummaryDataActivity;
import com.torvolia.unionpay.activity.settlementmanage.SaveCashListActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.businessinfo.PeriodRadioGroup;
import com.torvolia.unionpay.mainv1.activity.InfoMainActivity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import server.ShopServer;

import com.torvolia.unionpay.shell.Shell;

/** The rules the report jobs rest on: totals by pay method, the day bounds, the deposit, the info search, the shifts, the card confirms, a line's discount per unit, a tap and a slide on a sales row. */
public class ReportsRulesTest extends Reports {

    /**
     * Opens a new today's summary each call and returns its window once the order count text is
     * filled. This is how the totals test sees the change after a payment.
     */
    private View summary() {
        SummaryToadyActivity summary = Reports.open(SummaryToadyActivity.class, new Intent(main, SummaryToadyActivity.class));
        View screen = summary.getWindow().getDecorView();
        Reports.waitFor("today's figures", () -> !Reports.text(screen, R.id.tv_order_num).isEmpty());
        return screen;
    }

    @Test
    public void totalsAreSplitByPayMethodAndUnpaidOrdersStayOut() {
        // One cash sale and one QR sale are made. The QR sale is asked for payment but not yet
        // paid, so the first summary counts only 1 order.
        Reports.sell("11");
        String qr = Reports.sell("12");
        Reports.askQrPay(qr);
        View unpaid = summary();
        assertEquals("1", Reports.text(unpaid, R.id.tv_order_num));
        // Once the server marks the QR sale paid, a new summary counts both: 2 orders, 42.00 +
        // 42.00 = 84.00, in one row per pay method.
        ShopServer.markPaid(qr);
        View paid = summary();
        assertEquals("2", Reports.text(paid, R.id.tv_order_num));
        assertEquals("84.00", Reports.text(paid, R.id.tv_amt));
        assertEquals(2, Reports.rows(paid, R.id.rv_sale_list_detail));
        Reports.row(paid, R.id.rv_sale_list_detail, 0);
        assertNotNull(Reports.find(paid.findViewById(R.id.rv_sale_list_detail), "微信"));
        assertNotNull(Reports.find(paid.findViewById(R.id.rv_sale_list_detail), "现金"));
    }

    /** Opens the shift page of the main screen. */
    private void shiftPage() {
        // The shift page is reached by its tab title, and the exit button being shown marks the
        // page as ready.
        EventBusInstance.getInstance().post(new TabChangeEvent("交接班"));
        Reports.waitFor("the shift page", () -> main.findViewById(R.id.tv_exist) != null && main.findViewById(R.id.tv_exist).isShown());
    }

    @Test
    public void theOpenShiftComesFirstAndAHandedOverShiftStaysListedBelowIt() {
        // A 42.00 sale falls in the first shift, which the exit button hands over. A new login
        // then starts a second shift with a 10.00 sale.
        Reports.sell("15");
        shiftPage();
        main.findViewById(R.id.tv_exist).performClick();
        Reports.nextScreen(main);
        // main is reassigned so that the helpers below work on the new main screen.
        main = Shell.loginAndOpenMain();
        Reports.sell("16", "amt", "10.00");
        shiftPage();
        View page = main.getWindow().getDecorView();
        // Row 0 holds the open shift's 10.00 and row 1 the handed-over 42.00. The takings shown at
        // the top are the open shift's alone.
        Reports.waitFor("both shifts", () -> Reports.rows(page, R.id.rv_shift_record) == 2);
        assertNotNull(Reports.find(Reports.row(page, R.id.rv_shift_record, 0), "10.00"));
        assertNotNull(Reports.find(Reports.row(page, R.id.rv_shift_record, 1), "42.00"));
        Reports.waitFor("the open shift's takings", () -> "10.00元".equals(Reports.text(page, R.id.tv_total_amt)));
    }

    @Test
    public void aReservationSoldAtTheTillIsConfirmedFromItsOrderDetail() {
        // the seeded reservation order (a 32-digit id), handed over at the till as the sale's card
        Reports.sell("17", "cardId", "20260101000000000000000000000001");
        View details = Reports.detailOfTheSale(main, 2);
        // The click waits until the card button is visible, so it does not land on a hidden view.
        Reports.waitFor("the card button", () -> details.findViewById(R.id.tv_card).getVisibility() == View.VISIBLE);
        Reports.passClickGuard();
        details.findViewById(R.id.tv_card).performClick();
        Reports.waitFor("the confirmation", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLinesDiscountCountsPerUnitInTheRevenue() {
        // two promoted packs at 15.00 with 1.0 off each, as the till sends the line, and a water
        Reports.sell("18", "amt", "30.00", "totalPrice", "32.00", "benefitPrice", "2.00", "prodList",
                "[{\"barCode\":\"6901028002002\",\"prodName\":\"示例香烟(软)\",\"quantity\":2.0,\"price\":\"15.00\",\"benefitAmt\":\"1.0\"},"
                + "{\"barCode\":\"" + Reports.WATER + "\",\"prodName\":\"矿泉水550ml\",\"quantity\":1.0,\"price\":\"2.00\"}]");
        View screen = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class)).getWindow().getDecorView();
        Reports.waitFor("the business info pages", () -> screen.findViewById(R.id.tabLayout) != null);
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Cigarette revenue is 2 × (15.00 − 1.0) = 28.00, shown next to the order amount of 30.00.
        // Taking the 1.0 off only once for the whole line would give 29.00 instead.
        Reports.waitFor("the cigarette sales", () -> Reports.find(screen, "¥28.00") != null);
        assertNotNull(Reports.find(screen, "¥30.00"));
    }

    @Test
    public void theNextDayStopsAtToday() {
        // On today the next-day button is disabled, and it turns enabled only after the previous
        // day is picked.
        View screen = summary();
        assertFalse(screen.findViewById(R.id.tv_next_day).isEnabled());
        screen.findViewById(R.id.tv_yesterday).performClick();
        Reports.waitFor("yesterday", () -> screen.findViewById(R.id.tv_next_day).isEnabled());
    }

    @Test
    public void aDayWithoutSalesTakesTheEarlierPayMethodRowsOffTheScreen() {
        // One cash sale gives today a single pay-method row. Yesterday has no sales, so once its
        // order count reads 0 that row must be gone and not left over from today.
        Reports.sell("43");
        View screen = summary();
        RecyclerView methods = screen.findViewById(R.id.rv_sale_list_detail);
        Reports.waitFor("today's cash row", () -> methods.getChildCount() == 1);
        screen.findViewById(R.id.tv_yesterday).performClick();
        Reports.waitFor("yesterday's figures", () -> "0".equals(Reports.text(screen, R.id.tv_order_num)));
        Reports.passClickGuard();
        assertEquals(0, methods.getChildCount());
    }

    @Test
    public void aDepositNeedsItsAmountAndKeepsRemarkAndAmountApart() {
        EventBusInstance.getInstance().post(new TabChangeEvent("现金缴存"));
        Reports.waitFor("the deposit page", () -> main.findViewById(R.id.tv_sub_register) != null);
        // The system amounts filling the time field mark the page as loaded before anything is
        // submitted.
        Reports.waitFor("the system amounts", () -> !((TextView) main.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        // Submitting with no amount is refused with a toast, before anything is saved.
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
        // The entered 30 shows as ￥30.0, and the remark opens in a dialog of its own, so the two
        // are stored as separate fields.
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
        // There are two notices at first, and the keyword narrows the list to the one notice whose
        // row shows it.
        Reports.waitFor("the matching notice", () -> Reports.rows(screen, R.id.recyclerView) == 1);
        assertTrue(Reports.find(Reports.row(screen, R.id.recyclerView, 0), "新品") != null);
    }

    @Test
    public void theBiTokenIsAskedOnceAndKeptForTheShop() {
        EventBusInstance.getInstance().post(new TabChangeEvent("经营"));
        Reports.waitFor("the business tab", () -> main.findViewById(R.id.secondMenuView) != null);
        EventBusInstance.getInstance().post(new TabChangeEvent("销售流水"));
        Reports.waitFor("the signed-in page", () -> String.valueOf(Reports.shownPage(main.getWindow().getDecorView())).contains("&ssoToken=SSO"));
        String page = Reports.shownPage(main.getWindow().getDecorView());
        // The token is everything after "&ssoToken=" in the shown URL, and it must equal the token
        // saved for shop 10001.
        String token = page.substring(page.indexOf("&ssoToken=") + "&ssoToken=".length());
        assertEquals(token, ShopsInfoDaoInstance.getInstance().getShopInfo("10001").getSsoToken());
        EventBusInstance.getInstance().post(new TabChangeEvent("资金对账表"));
        // page is fixed, so this wait ends when the shown URL changes. The second page must end
        // with the same token, meaning the stored token was reused.
        Reports.waitFor("the second page", () -> !page.equals(Reports.shownPage(main.getWindow().getDecorView())));
        assertTrue(Reports.shownPage(main.getWindow().getDecorView()).endsWith("&ssoToken=" + token));
    }

    @Test
    public void theDayChartStartsAtMidnightAndTheWeekChartOnMonday() {
        // This is local midnight today in milliseconds. The sale stamped there falls on today and
        // the one stamped 1000 ms earlier falls on yesterday, so the day chart counts 1.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Reports.sell("13", "update_time", String.valueOf(midnight));
        Reports.sell("14", "update_time", String.valueOf(midnight - 1000));
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View screen = reports.getWindow().getDecorView();
        Reports.waitFor("the day chart", () -> Reports.chartTotal(screen, "总成交订单") == 1);
        LineChart chart = screen.findViewById(R.id.line_chart);
        PeriodRadioGroup period = screen.findViewById(R.id.periodView);
        // The radio group is laid out 400 px wide by hand so that a touch at x = 150 lands on an
        // option. The wait for 7 points below shows that this option is the week.
        period.layout(0, 0, 400, 40);
        period.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 20, 0));
        period.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 20, 0));
        // The ISO day of the week, with Monday as 1, is the x value of today's point on the week
        // chart.
        int today = LocalDate.now().getDayOfWeek().getValue();
        Reports.waitFor("the week chart", () -> chart.getLineData().getDataSetByLabel("总成交订单", false).getValues().size() == 7);
        assertEquals(1f, chart.getLineData().getDataSetByLabel("总成交订单", false).getEntriesForXValue(today).get(0).getY(), 0f);
        // The week total is 2 when yesterday falls in the same week. On a Monday yesterday belongs
        // to the previous week, so the total stays 1.
        assertEquals(today == 1 ? 1f : 2f, Reports.chartTotal(screen, "总成交订单"), 0f);
    }

    @Test
    public void logoutWarnsOfUnfinishedOfflineSalesAndCancelStays() {
        // An offline sale in the local table is the unfinished task that makes logout ask before
        // exiting.
        ProdOffLineSale sale = new ProdOffLineSale();
        sale.setOrderId("XSOFF0001");
        sale.setReal("1");
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(sale);
        EventBusInstance.getInstance().post(new TabChangeEvent("收银设置"));
        Reports.waitFor("the cashier settings", () -> main.findViewById(R.id.tv_exit) != null && main.findViewById(R.id.tv_exit).isShown());
        Reports.passClickGuard();
        main.findViewById(R.id.tv_exit).performClick();
        android.app.Dialog ask = Reports.dialogWith(R.id.tv_notice_cancel);
        assertEquals("部分任务未完成，是否退出？", Reports.text(ask.getWindow().getDecorView(), R.id.tv_notice_title));
        // Cancel must neither start another screen nor finish the main one.
        ask.findViewById(R.id.tv_notice_cancel).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theProductSummaryTakesThirtyDaysAndRefusesThirtyOne() {
        SummaryDataActivity summary = Reports.open(SummaryDataActivity.class, new Intent(main, SummaryDataActivity.class));
        Reports.waitFor("today's answer", () -> "查询无数据".equals(ShadowToast.getTextOfLatestToast()));
        // 31 days back is refused, and then 30 days back is accepted and answers with no data. The
        // toast is reset each round so the wait sees that round's answer.
        for (int days : new int[]{31, 30}) {
            ShadowToast.reset();
            Reports.passClickGuard();
            summary.findViewById(R.id.sumdata_tv_starttime).performClick();
            DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getLatestDialog();
            LocalDate from = LocalDate.now().minusDays(days);
            // DatePickerDialog months are zero-based, hence the minus one.
            pick.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
            pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Reports.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(days + " days", days > 30 ? "查询日期不能超过30天" : "查询无数据", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens the sales list once it shows the given number of sales. */
    private SaleslistActivity salesList(int sales) {
        SaleslistActivity list = Reports.open(SaleslistActivity.class, new Intent(main, SaleslistActivity.class).putExtra("type", 0));
        Reports.waitFor("the sales in the list", () -> Reports.rows(list.getWindow().getDecorView(), R.id.swipe_target) == sales);
        return list;
    }

    /** Touches the list's first row at x, moves the finger to toX and lifts it. */
    private static void touchFirstRow(View screen, float x, float toX) {
        // y is half the first row's height, a point inside that row.
        float y = Reports.row(screen, R.id.swipe_target, 0).getHeight() / 2f;
        RecyclerView rows = screen.findViewById(R.id.swipe_target);
        // Down, move and up are all sent to the recycler itself, so its own touch handling decides
        // between a tap and a slide.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void aTapOnASaleInTheListOpensItsDetail() {
        Reports.sell("20");
        SaleslistActivity list = salesList(1);
        // a finger's tap moves it a little
        touchFirstRow(list.getWindow().getDecorView(), 600, 603);
        // A 3 px move still counts as a tap, so the next started screen is the order detail.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OrderDetealsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSaleLeftSlidOpenLeavesTheNewerSaleClosedAfterARefresh() {
        Reports.sell("21");
        SaleslistActivity list = salesList(1);
        View screen = list.getWindow().getDecorView();
        // A 300 px slide to the left leaves the row scrolled open.
        touchFirstRow(screen, 600, 300);
        assertTrue(Reports.row(screen, R.id.swipe_target, 0).getScrollX() > 0);
        String newer = Reports.sell("22");
        // After a new sale and a refresh, the newer sale takes row 0. That row must show scrollX 0
        // and not the open slide of the older sale.
        list.onRefresh();
        Reports.waitFor("the newer sale", () -> Reports.rows(screen, R.id.swipe_target) == 2);
        View first = Reports.row(screen, R.id.swipe_target, 0);
        assertEquals(newer, Reports.text(first, R.id.tv_order_id));
        assertEquals(0, first.getScrollX());
    }
}
