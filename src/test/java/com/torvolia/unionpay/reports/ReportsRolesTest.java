/*
 * Robolectric tests that log in through Reports, drive real screens by view id, and check toasts,
 * list rows and the local database. The two salesman tests use a second account. They check that
 * the business tab and the owner reports are withheld from him and that the sale made here does
 * not show in his sales list. The other two tests use the default login. One checks a paid sale's
 * print action in the cashier's list, and the other returns a single item from the order detail
 * tab and reads the stock straight from the database. Every test ends with Reports.closeAll.
 */
package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.cloud.shop.R;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.SaleListActivity;
import com.torvolia.unionpay.mainv1.event.Tab2SaleDetailsEvent;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.CommodityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** What a salesman (003002) may see: not the business tab, and only his own sales; and what the owner may do with a sale. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = UnionPayApplication.class)
public class ReportsRolesTest {

    @After
    public void close() {
        Reports.closeAll();
    }

    @Test
    public void aSalesmanIsRefusedTheBusinessTabAndSeesOnlyHisOwnSales() {
        MainV1Activity main = Reports.loginAndOpenMain("13800000002", "654321");
        Reports.row(main.getWindow().getDecorView(), R.id.menuRV, 0);
        View item = Reports.find(main.findViewById(R.id.menuRV), "经营");
        // Reports.find returns the view showing the text, which may be a label inside the menu
        // item, so this loop climbs the parents up to the itemLayout that takes the click.
        while (item.getId() != R.id.itemLayout) {
            item = (View) item.getParent();
        }
        Reports.passClickGuard();
        item.performClick();
        // The refusal comes as a toast, and the business report title must then appear nowhere on
        // the window, which shows that the tab did not open.
        assertEquals("无经营模块权限！", ShadowToast.getTextOfLatestToast());
        assertNull(Reports.find(main.getWindow().getDecorView(), "经营信息分析"));

        Reports.sell("41");
        SaleslistActivity list = Reports.open(SaleslistActivity.class, new Intent(main, SaleslistActivity.class).putExtra("type", 0));
        View screen = list.getWindow().getDecorView();
        // The sale count text filling in shows that the list has its answer, so zero rows is a
        // real empty result and not a list still loading.
        Reports.waitFor("the list answer", () -> Reports.text(screen, R.id.tv_sale_num).length() > 0);
        assertEquals(0, Reports.rows(screen, R.id.swipe_target));
    }

    @Test
    public void aSalesmansLegacyReportsLeaveOutTheOwnersReports() {
        MainV1Activity main = Reports.loginAndOpenMain("13800000002", "654321");
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View menu = reports.findViewById(R.id.rv_mess_type);
        Reports.row(menu.getRootView(), R.id.rv_mess_type, 0);
        // The salesman's legacy menu has exactly three entries. None of them is one of the four
        // owner reports, and the sales flow report is among them.
        assertEquals(3, Reports.rows(menu.getRootView(), R.id.rv_mess_type));
        for (String owners : new String[]{"经营信息分析", "卷烟订货表", "销售统计表", "商品汇总"}) {
            assertNull(owners, Reports.find(menu, owners));
        }
        assertNotNull(Reports.find(menu, "销售流水表"));
    }

    @Test
    public void aPaidSaleInTheCashiersSaleListOffersItsReceipt() {
        MainV1Activity main = Reports.loginAndOpenMain();
        Reports.sell("51");
        View screen = Reports.open(SaleListActivity.class, new Intent(main, SaleListActivity.class)).getWindow().getDecorView();
        // Waits until row 0 has a print action, then checks that it is visible, so a print action
        // that is bound but hidden still fails.
        Reports.waitFor("the sale in the list", () -> Reports.row(screen, R.id.recyclerView, 0).findViewById(R.id.printText) != null);
        assertEquals(View.VISIBLE, Reports.row(screen, R.id.recyclerView, 0).findViewById(R.id.printText).getVisibility());
    }

    @Test
    public void anItemReturnedOnTheOrderDetailTabGoesBackOnTheSavedStock() {
        MainV1Activity main = Reports.loginAndOpenMain();
        // A minimal order is all the detail tab gets through the event: the id of a fresh sale,
        // shop 10001 and status "1".
        CommodityInfo order = new CommodityInfo();
        order.setOrderId(Reports.sell("52"));
        order.setShopId("10001");
        order.setStatus("1");
        // Stock is read before the return so that the check below is a delta: a stock of 5 must
        // read 6 afterwards.
        double before = savedStock(Reports.SMOKES);
        Tab2SaleDetailsEvent event = new Tab2SaleDetailsEvent("订单详情");
        event.setInfo(order);
        EventBusInstance.getInstance().post(event);
        // Both the fragment found by its tag and its view must exist before the goods list inside
        // it can be read.
        Reports.waitFor("the order detail", () -> main.getSupportFragmentManager().findFragmentByTag("订单详情") != null
                && main.getSupportFragmentManager().findFragmentByTag("订单详情").getView() != null);
        View details = main.getSupportFragmentManager().findFragmentByTag("订单详情").getView();
        // The sale has two goods lines, and long-pressing the first one opens the return dialog.
        Reports.waitFor("the goods lines", () -> Reports.rows(details, R.id.rv_goods) == 2);
        Reports.passClickGuard();
        Reports.row(details, R.id.rv_goods, 0).performLongClick();
        Dialog dialog = Reports.dialogWith(R.id.et_return_num);
        ((EditText) dialog.findViewById(R.id.et_return_num)).setText("1");
        dialog.findViewById(R.id.tv_sure).performClick();
        Reports.waitFor("the return", () -> "单品撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Returning one unit must add exactly 1 to the saved stock of Reports.SMOKES, and the
        // 0.001 delta absorbs double rounding.
        assertEquals(before + 1, savedStock(Reports.SMOKES), 0.001);
    }

    /** The stock the local database holds for a bar code, read past the session's cache. */
    private static double savedStock(String barCode) {
        // The bar code goes in as a bound parameter, and try-with-resources closes the cursor even
        // when the read throws.
        try (Cursor c = DbManager.getInstance().getDb().rawQuery("SELECT STOCK FROM PRODUCT_INFO WHERE BAR_CODE = ?", new String[]{barCode})) {
            // If there is no row for the bar code, moveToFirst returns false and getDouble throws,
            // so the test fails instead of reading a zero.
            c.moveToFirst();
            return c.getDouble(0);
        }
    }
}
