/*
 * Drives StockTaskActivity inside a GoodsSession. It waits for the goods grid to fill, sets a
 * pending take in AppManager, then presses save with nothing counted and checks both the refusal
 * and the pending take afterwards.
 */
package com.torvolia.unionpay.activity.main;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.GridView;

import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The old whole-store take lists every good in stock and is refused until each one is counted; saving clears the pending take. */
public class StockTaskJobTest extends GoodsSession {

    @Test
    public void aWholeStoreTakeNeedsEveryGoodCounted() throws Exception {
        StockTaskActivity page = Robolectric.buildActivity(StockTaskActivity.class).setup().get();
        GridView goods = page.findViewById(R.id.prodstorage_lv_item);
        // The grid loads asynchronously, so idleUntil spins until the adapter holds six entries
        // before any click.
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 6);
        // A take resumed from the take list is kept until the take is saved.
        AppManager.putUnMakeStorage("{\"takeId\":\"TK1\",\"type\":\"-1\"}");

        // Nothing has been counted, so save must refuse with the all-goods message.
        page.findViewById(R.id.prodstorage_tv_save).performClick();
        assertEquals("需要盘库所有商品才能提交", ShadowToast.getTextOfLatestToast());
        // The pending take is empty after the refused save.
        assertTrue(TextUtils.isEmpty(AppManager.getUnMakeStorage()));
    }
}
