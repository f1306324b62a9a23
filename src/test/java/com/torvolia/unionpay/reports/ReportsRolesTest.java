/*
 * Logs in as the salesman account and checks two limits from the main screen. Tapping the 经营 menu
 * item only raises the "无经营模块权限！" toast and opens no business page. The sales list shows no rows
 * even right after a sale. A second test opens the older reports screen and checks that its type
 * menu holds three entries: the sales flow is among them and none of the owner's reports is. Every
 * screen opened is closed again after each test.
 */
package com.torvolia.unionpay.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.cloud.shop.R;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.activity.storemanager.SaleslistActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** What a salesman (003002) may see: not the business tab, and only his own sales. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = UnionPayApplication.class)
public class ReportsRolesTest {

    @After
    public void close() {
        // Runs after every test, so the next test starts with none of this test's screens still
        // open.
        Reports.closeAll();
    }

    @Test
    public void aSalesmanIsRefusedTheBusinessTabAndSeesOnlyHisOwnSales() {
        MainV1Activity main = Reports.loginAndOpenMain("13800000002", "654321");
        Reports.row(main.getWindow().getDecorView(), R.id.menuRV, 0);
        View item = Reports.find(main.findViewById(R.id.menuRV), "经营");
        // The find returns the label view, so this climbs its parents to the enclosing itemLayout
        // row; the click then goes to that row.
        while (item.getId() != R.id.itemLayout) {
            item = (View) item.getParent();
        }
        Reports.passClickGuard();
        item.performClick();
        assertEquals("无经营模块权限！", ShadowToast.getTextOfLatestToast());
        assertNull(Reports.find(main.getWindow().getDecorView(), "经营信息分析"));

        Reports.sell("41");
        SaleslistActivity list = Reports.open(SaleslistActivity.class, new Intent(main, SaleslistActivity.class).putExtra("type", 0));
        View screen = list.getWindow().getDecorView();
        // The row count is read only once the count field has text, that is once the list has its
        // answer. Read earlier, zero rows would pass for the wrong reason.
        Reports.waitFor("the list answer", () -> Reports.text(screen, R.id.tv_sale_num).length() > 0);
        assertEquals(0, Reports.rows(screen, R.id.swipe_target));
    }

    @Test
    public void aSalesmansLegacyReportsLeaveOutTheOwnersReports() {
        MainV1Activity main = Reports.loginAndOpenMain("13800000002", "654321");
        ReportsNewActivity reports = Reports.open(ReportsNewActivity.class, new Intent(main, ReportsNewActivity.class));
        View menu = reports.findViewById(R.id.rv_mess_type);
        Reports.row(menu.getRootView(), R.id.rv_mess_type, 0);
        // Three menu rows in all; the loop then checks each owner report by name, so a failing one
        // is named in the assertion message.
        assertEquals(3, Reports.rows(menu.getRootView(), R.id.rv_mess_type));
        for (String owners : new String[]{"经营信息分析", "卷烟订货表", "销售统计表", "商品汇总"}) {
            assertNull(owners, Reports.find(menu, owners));
        }
        assertNotNull(Reports.find(menu, "销售流水表"));
    }
}
