/*
 * Opens the reports screen through Shell, picks the 库存分析表 entry in its menu list, and waits with
 * GoodsSession's idleUntil until the swipe target lists six goods. The second test also asks for a
 * further page and gets the 无更多数据 toast. It then closes everything and opens the screen again,
 * which must list the same six goods.
 */
package com.torvolia.unionpay.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cloud.shop.R;
import com.torvolia.unionpay.activity.ReportsNewActivity;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.shell.Shell;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The stock analysis of the reports screen lists the shop's goods with their stock totals. */
public class InventoryAnalysisJobTest extends GoodsSession {

    @After
    public void close() {
        // Runs after each test, so no reports screen is left open for the next one.
        Shell.closeAll();
    }

    @Test
    public void theStockAnalysisListsTheGoods() throws Exception {
        ReportsNewActivity reports = Shell.open(ReportsNewActivity.class, null);
        // passClickGuard is called before the menu entry is clicked, in every opening here.
        Shell.passClickGuard();
        menuEntry(reports.findViewById(R.id.rv_mess_type), "库存分析表").performClick();
        // The list exists only once the entry is picked, so the wait also checks that swipe_target
        // is there; with six goods listed, stockVolume shows 6.
        idleUntil(() -> reports.findViewById(R.id.swipe_target) != null && ((RecyclerView) reports.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 6);
        assertEquals("6", ((TextView) reports.findViewById(R.id.stockVolume)).getText().toString());
    }

    @Test
    public void theStockAnalysisOpenedAgainAfterAskingForMoreListsTheGoods() throws Exception {
        ReportsNewActivity reports = Shell.open(ReportsNewActivity.class, null);
        Shell.passClickGuard();
        menuEntry(reports.findViewById(R.id.rv_mess_type), "库存分析表").performClick();
        idleUntil(() -> reports.findViewById(R.id.swipe_target) != null && ((RecyclerView) reports.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 6);
        // Scrolled to the end: the next page is asked for (there is none).
        ((SwipeToLoadLayout) reports.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        idleUntil(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // Everything is closed before reopening, so the second screen is a new activity and not
        // the one that asked for more.
        Shell.closeAll();

        ReportsNewActivity again = Shell.open(ReportsNewActivity.class, null);
        Shell.passClickGuard();
        menuEntry(again.findViewById(R.id.rv_mess_type), "库存分析表").performClick();
        idleUntil(() -> again.findViewById(R.id.swipe_target) != null && ((RecyclerView) again.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 6);
    }
}
