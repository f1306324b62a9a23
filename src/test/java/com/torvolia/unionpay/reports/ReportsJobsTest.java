/*
 * Robolectric tests on the Reports base class that create sales with Reports.sell and then read
 * them back through the report, order detail, shift and settings screens opened over the main
 * screen. Most tests sell first, open a screen and wait for its data to arrive. They then tap or
 * long-press rows and dialogs, checking the figures the server sends back and the stock kept in
 * the local product table. Reports supplies the main screen field and the helpers for finding
 * views, rows, dialogs and text; ShopServer lets a test mark an order paid.
 */
package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cloud.shop.R;
import com.torvolia.unionpay.activity.LoginActivity;
import com.torvolia.unionpay.activity.SummaryToadyActivity;
import com.torvolia.unionpay.activity.storemanager.OrderDetealsActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.shell.Shell;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.torvolia.unionpay.widget.swipe.SwipeMenuLayout;
import com.greendao.dblib.bean.CommodityInfo;
import com.greendao.dblib.bean.ValuableAffEntity;
import com.greendao.dblib.data.UnionCode;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

/** The report, shift and settings jobs, from the main screen or their own start, against the server stand-in. */
public class ReportsJobsTest extends Reports {

    /**
     * Returns only after the order count is neither empty nor 0, so callers read figures the
     * server has already filled in; on a day with no sale, the wait never sees a count.
     */
    private SummaryToadyActivity openSummary() {
        SummaryToadyActivity summary = Reports.open(SummaryToadyActivity.class, new Intent(main, SummaryToadyActivity.class));
        Reports.waitFor("today's figures", () -> !Reports.text(summary.getWindow().getDecorView(), R.id.tv_order_num).isEmpty()
                && !"0".equals(Reports.text(summary.getWindow().getDecorView(), R.id.tv_order_num)));
        return summary;
    }

    @Test
    public void todaysSummaryCountsASaleByPayMethod() {
        Reports.sell("01");
        View screen = openSummary().getWindow().getDecorView();
        assertEquals("1", Reports.text(screen, R.id.tv_order_num));
        // One ordinary sale comes to 42.00: 40.00 of packs and 2.00 of water.
        assertEquals("42.00", Reports.text(screen, R.id.tv_amt));
        assertEquals(1, Reports.rows(screen, R.id.rv_sale_list_detail));
        // The single pay-method row is the cash one.
        assertNotNull(Reports.find(Reports.row(screen, R.id.rv_sale_list_detail, 0), "现金"));
    }

    @Test
    public void salesListReturnsAWholeOrder() {
        Reports.sell("02");
        Intent intent = new Intent(main, SaleslistActivity.class).putExtra("type", 0);
        SaleslistActivity list = Reports.open(SaleslistActivity.class, intent);
        View screen = list.getWindow().getDecorView();
        Reports.waitFor("the sale in the list", () -> Reports.rows(screen, R.id.swipe_target) == 1);
        // Rows are SwipeMenuLayouts; child 2 is the right menu, and its first button is tapped
        // directly without swiping the row open.
        SwipeMenuLayout row = (SwipeMenuLayout) Reports.row(screen, R.id.swipe_target, 0);
        ((ViewGroup) row.getChildAt(2)).getChildAt(0).performClick();
        // The return shows in the row's own text once the server has answered.
        Reports.waitFor("the row to read 整单退货", () -> Reports.find(Reports.row(screen, R.id.swipe_target, 0), "整单退货") != null);
    }

    @Test
    public void orderDetailReturnsOneItemAndTheFiguresFollow() {
        Reports.sell("03");
        View details = Reports.detailOfTheSale(main, 2);
        Reports.passClickGuard();
        // Row 1 is the water line, and long-pressing it opens the return dialog.
        Reports.row(details, R.id.rv_goods, 1).performLongClick();
        Reports.waitFor("the return dialog", () -> Reports.dialogWith(R.id.et_return_num) != null);
        Dialog dialog = Reports.dialogWith(R.id.et_return_num);
        ((EditText) dialog.findViewById(R.id.et_return_num)).setText("1");
        dialog.findViewById(R.id.tv_sure).performClick();
        Reports.waitFor("the returned line", () -> Reports.text(details, R.id.tv_refund_amt).contains("2"));
        // Returning the 2.00 water leaves the day's amount at 42.00 − 2.00 = 40.00.
        assertEquals("40.00", Reports.text(openSummary().getWindow().getDecorView(), R.id.tv_amt));
    }

    @Test
    public void orderDetailReturningOneOfTwoPacksPutsOnePackBackInStock() {
        Reports.sell("52");
        View details = Reports.detailOfTheSale(main, 2);
        // Stock is read before the return so the one pack put back can be measured.
        double stock = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(Reports.SMOKES).getStocke();
        Reports.passClickGuard();
        // Row 0 is the packs line, two packs at 20.00, so returning one refunds 20.
        Reports.row(details, R.id.rv_goods, 0).performLongClick();
        Reports.waitFor("the return dialog", () -> Reports.dialogWith(R.id.et_return_num) != null);
        Dialog dialog = Reports.dialogWith(R.id.et_return_num);
        ((EditText) dialog.findViewById(R.id.et_return_num)).setText("1");
        dialog.findViewById(R.id.tv_sure).performClick();
        Reports.waitFor("the returned line", () -> Reports.text(details, R.id.tv_refund_amt).contains("20"));
        assertEquals(stock + 1, ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(Reports.SMOKES).getStocke(), 0.001);
    }

    @Test
    public void anUnpaidOrderTheStatusQueryFindsPaidPrintsItsReceipt() {
        String sale = Reports.sell("53");
        Reports.askQrPay(sale);
        View details = Reports.detailOfTheSale(main, 2);
        // The order is paid at the server only after the detail screen shows it unpaid, so it is
        // the status query that finds the change.
        ShopServer.markPaid(sale);
        Reports.passClickGuard();
        // Tapping the copy field sends the status query.
        details.findViewById(R.id.tv_order_id_copy).performClick();
        Reports.waitFor("the paid state", () -> "已完成".equals(Reports.text(details, R.id.tv_state)));
        details.findViewById(R.id.ll_right).performClick();
        // Printing an unpaid order shows a refusal toast; no such toast here means the screen now
        // counts the order as paid.
        assertFalse(ShadowToast.showedToast("支付完成订单才能进行打印"));
    }

    @Test
    public void anUnpaidOrdersStatusQueryWithoutNetworkLetsGoOfTheScreen() {
        String sale = Reports.sell("54");
        Reports.askQrPay(sale);
        View details = Reports.detailOfTheSale(main, 2);
        // With no active network, the status query cannot reach the server.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Reports.passClickGuard();
        details.findViewById(R.id.tv_order_id_copy).performClick();
        // The loading dialog opens at once and must also close, or the screen would stay blocked
        // behind it.
        assertNotNull(Shell.shownDialog(LoadingDialog.class));
        Reports.waitFor("the loading dialog to close", () -> Shell.shownDialog(LoadingDialog.class) == null);
    }

    @Test
    public void anOrderDetailClosedAfterTheNextOneOpenedLeavesTheNextOneItsOrder() {
        Reports.sell("44");
        Reports.sell("45");
        SaleslistActivity list = Reports.open(SaleslistActivity.class, new Intent(main, SaleslistActivity.class).putExtra("type", 0));
        View screen = list.getWindow().getDecorView();
        Reports.waitFor("the sales in the list", () -> Reports.rows(screen, R.id.swipe_target) == 2);
        Reports.row(screen, R.id.swipe_target, 0).performClick();
        // The first detail screen is kept as a controller so it can be destroyed later, after the
        // second has opened.
        ActivityController<OrderDetealsActivity> left = Robolectric.buildActivity(OrderDetealsActivity.class, Reports.nextScreen(list)).setup();
        Reports.passClickGuard();
        Reports.row(screen, R.id.swipe_target, 1).performClick();
        View details = Reports.open(OrderDetealsActivity.class, Reports.nextScreen(list)).getWindow().getDecorView();
        Reports.waitFor("the goods lines", () -> Reports.rows(details, R.id.rv_goods) == 2);
        // Destroying the first screen at this point must leave the second screen's order in place,
        // since the return below uses it.
        left.pause().stop().destroy();
        Reports.row(details, R.id.rv_goods, 1).performLongClick();
        Dialog dialog = Reports.dialogWith(R.id.et_return_num);
        ((EditText) dialog.findViewById(R.id.et_return_num)).setText("1");
        dialog.findViewById(R.id.tv_sure).performClick();
        Reports.waitFor("the returned line", () -> Reports.text(details, R.id.tv_refund_amt).contains("2"));
    }

    @Test
    public void anOrderHandedOverWithoutItsGoodsListShowsItsDetailFromTheServer() {
        String sale = Reports.sell("48");
        CommodityInfo order = new CommodityInfo();
        order.setOrderId(sale);
        order.setShopId("10001");
        order.setTotalPrice("42.00");
        // Null is passed for the goods, so the lines must come from the server; the sale has two
        // of them.
        OrderDetealsActivity.startOrderDetails(main, order, null);
        View details = Reports.open(OrderDetealsActivity.class, Reports.nextScreen(main)).getWindow().getDecorView();
        assertEquals(sale, Reports.text(details, R.id.tv_order_id));
        Reports.waitFor("the goods lines", () -> Reports.rows(details, R.id.rv_goods) == 2);
    }

    @Test
    public void anOrderDetailOnAHistoneTillWhoseShopListHasNotComeDownOpens() {
        // A till of that brand, with the local shop list emptied so it has not come down yet.
        ShadowBuild.setBrand("Histone");
        ShopsInfoDaoInstance.getInstance().deleteShopsInfos();
        CommodityInfo order = new CommodityInfo();
        order.setOrderId(Reports.sell("50"));
        order.setShopId("10001");
        order.setTotalPrice("42.00");
        OrderDetealsActivity.startOrderDetails(main, order, null);
        View details = Reports.open(OrderDetealsActivity.class, Reports.nextScreen(main)).getWindow().getDecorView();
        Reports.waitFor("the goods lines", () -> Reports.rows(details, R.id.rv_goods) == 2);
    }

    @Test
    public void anOfflineOrderDetailTurnedOnItsSideKeepsItsGoods() {
        CommodityInfo order = new CommodityInfo();
        // The time suffix gives each run an order number of its own.
        order.setOrderId("XS49" + System.currentTimeMillis());
        order.setShopId("10001");
        order.setTotalPrice("20.00");
        // The goods are handed over as JSON: one pack at 20.00, with no server sale behind it.
        OrderDetealsActivity.startOrderDetails(main, order,
                "[{\"barCode\":\"" + Reports.SMOKES + "\",\"prodName\":\"示例香烟(硬)\",\"quantity\":\"1\",\"price\":\"20.00\",\"benefitAmt\":\"0\"}]");
        ActivityController<OrderDetealsActivity> detail = Robolectric.buildActivity(OrderDetealsActivity.class, Reports.nextScreen(main)).setup();
        assertEquals(1, Reports.rows(detail.get().getWindow().getDecorView(), R.id.rv_goods));
        // recreate runs a configuration change, as a rotation does; the new activity must rebuild
        // the same order and its one line.
        detail.recreate();
        View details = detail.get().getWindow().getDecorView();
        assertEquals(order.getOrderId(), Reports.text(details, R.id.tv_order_id));
        assertEquals(1, Reports.rows(details, R.id.rv_goods));
        // Torn down here, since the test built this activity itself.
        detail.pause().stop().destroy();
    }

    @Test
    public void orderDetailConfirmsTheMaoTaiVoucherOfTheSaleOnceAndKnowsItsBottle() {
        // the home screen loads the MaoTai goods
        UnionCode.ProductInfo.MAO_TAI_MAP.put("6902952880294", "飞天茅台53度500ml");
        // The extra pairs override the default sale: one bottle at 1499.00, with its card, phone
        // and security code.
        String sale = Reports.sell("06", "cardId", "KT20260000003", "customerMobile", "13900000001", "innerSecurityCode", "MT000000000001",
                "amt", "1499.00", "totalPrice", "1499.00",
                "prodList", "[{\"barCode\":\"6902952880294\",\"prodName\":\"飞天茅台53度500ml\",\"quantity\":1.0,\"rtlPrice\":\"1499.00\"}]");
        // The try/finally clears the static map whatever the outcome, so the bottle lookup does
        // not carry into other tests.
        try {
            View details = Reports.detailOfTheSale(main, 1);
            Reports.waitFor("the card button", () -> details.findViewById(R.id.tv_card).getVisibility() == View.VISIBLE);
            Reports.passClickGuard();
            details.findViewById(R.id.tv_card).performClick();
            Reports.waitFor("the confirmation", () -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
            Reports.passClickGuard();
            // A second tap on the same sale is refused as already confirmed.
            details.findViewById(R.id.tv_card).performClick();
            Reports.waitFor("the refusal", () -> "该卡券已确认".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            UnionCode.ProductInfo.MAO_TAI_MAP.clear();
        }
        // the bottle the sale stored, as the MaoTai ticket prints it
        List<ValuableAffEntity> bottles = ApiService.instance().api().getPreciousInfoByOrderId(sale).blockingGet();
        // One bottle is stored for the sale; its security code is the one sold, and its package
        // code comes from the server's data.
        assertEquals(1, bottles.size());
        assertEquals("MT000000000001", bottles.get(0).getInnerSecurityCod());
        assertEquals("PK0001", bottles.get(0).getPackageCode());
    }

    @Test
    public void shiftPageShowsTheCashiersTakingsAndTheHandoverLogsOut() {
        Reports.sell("04", "amt", "26.00");
        // 26.00 + 13.00 = 39.00, taken in two orders this shift.
        Reports.sell("05", "amt", "13.00");
        // Posting a TabChangeEvent switches the main screen's page without tapping the menu.
        EventBusInstance.getInstance().post(new TabChangeEvent("交接班"));
        Reports.waitFor("the shift page", () -> main.findViewById(R.id.tv_exist) != null && main.findViewById(R.id.tv_exist).isShown());
        Reports.waitFor("this shift's takings", () -> "39.00元".equals(Reports.text(main.getWindow().getDecorView(), R.id.tv_total_amt)));
        assertEquals("收银员：张店主", Reports.text(main.getWindow().getDecorView(), R.id.tv_shopper));
        // the counts come through the page's data binding, rewritten on the next frame
        Reports.waitFor("this shift's count", () -> Reports.find(main.findViewById(R.id.cons_amt), "2笔") != null);
        // the pay-method rows come from a second request
        Reports.waitFor("the cash row", () -> Reports.find(Reports.row(main.getWindow().getDecorView(), R.id.rv_type_amt, 0), "现金") != null);
        // The handover button ends the shift and leads to LoginActivity.
        main.findViewById(R.id.tv_exist).performClick();
        Intent next = Reports.nextScreen(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void employeeAddedShowsInTheList() {
        EventBusInstance.getInstance().post(new TabChangeEvent("设置"));
        Reports.waitFor("settings", () -> main.findViewById(R.id.secondMenuView) != null);
        // Settings must be showing before its account page can be chosen.
        EventBusInstance.getInstance().post(new TabChangeEvent("账号管理"));
        Reports.waitFor("the staff list", () -> main.findViewById(R.id.addEmployeeText) != null
                && Reports.listShows((View) main.findViewById(R.id.addEmployeeText).getParent(), R.id.recyclerView, "李收银"));
        // The parent of the add button holds the staff list.
        View staff = (View) main.findViewById(R.id.addEmployeeText).getParent();
        // The new name must be absent before it is added.
        assertFalse(Reports.listShows(staff, R.id.recyclerView, "赵店员"));
        main.findViewById(R.id.addEmployeeText).performClick();
        Reports.waitFor("the add popup", () -> Reports.dialogWith(R.id.phoneEdit) != null);
        Dialog popup = Reports.dialogWith(R.id.phoneEdit);
        ((EditText) popup.findViewById(R.id.phoneEdit)).setText("13800000009");
        ((EditText) popup.findViewById(R.id.nameEdit)).setText("赵店员");
        Reports.passClickGuard();
        popup.findViewById(R.id.confirmText).performClick();
        // The list updates in place once the popup confirms.
        Reports.waitFor("the new employee", () -> Reports.listShows(staff, R.id.recyclerView, "赵店员"));
    }
}
