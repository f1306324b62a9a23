/*
 * Robolectric tests of StockTaskActivity, built on the GoodsSession base. Each test waits until
 * the goods grid holds six entries and only then drives the page, so no click is made before the
 * list is loaded.
 */
package com.torvolia.unionpay.activity.main;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.adapter.MakeStockSwipeAdapter;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The old whole-store take lists every good in stock and is refused until each one is counted; saving clears the pending take. */
public class StockTaskJobTest extends GoodsSession {

    @Test
    public void aWholeStoreTakeNeedsEveryGoodCounted() throws Exception {
        StockTaskActivity page = Robolectric.buildActivity(StockTaskActivity.class).setup().get();
        GridView goods = page.findViewById(R.id.prodstorage_lv_item);
        // The grid is filled asynchronously; idleUntil keeps running the loopers until the count
        // reaches six.
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        // A take resumed from the take list is kept until the take is saved.
        AppManager.putUnMakeStorage("{\"takeId\":\"TK1\",\"type\":\"-1\"}");

        page.findViewById(R.id.prodstorage_tv_save).performClick();
        // The refusal toast and the cleared pending take are both expected from one tap.
        assertEquals("需要盘库所有商品才能提交", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(AppManager.getUnMakeStorage()));
    }

    @Test
    public void aSingleGoodTakeListsTheGoodsAddedToIt() throws Exception {
        StockTaskActivity page = Robolectric.buildActivity(StockTaskActivity.class).setup().get();
        GridView goods = page.findViewById(R.id.prodstorage_lv_item);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        // 单品盘点 starts from an empty list
        RecyclerView modes = page.findViewById(R.id.rv_stock_type);
        // Position 1 of the mode list is the single-good mode; a tap on its label swaps the grid's
        // contents.
        modes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_des).performClick();
        // After the switch, the grid's adapter must be a MakeStockSwipeAdapter, or this cast
        // throws.
        MakeStockSwipeAdapter taken = (MakeStockSwipeAdapter) goods.getAdapter();
        assertEquals(0, taken.getCount());
        taken.addItem(Collections.singletonList(ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010")));
        assertEquals(1, taken.getCount());
    }
}
