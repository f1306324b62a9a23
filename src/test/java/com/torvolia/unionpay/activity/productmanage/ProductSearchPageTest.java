/*
 * Checks the goods search page against a fresh shop database seeded with one history entry. A
 * padded term is submitted through the IME search action; the page must finish with the trimmed
 * term in the prodmanage_data result extra and save it to the history table. A second page is then
 * opened and its chip for the seeded entry is tapped, which must return the chip's label the same
 * way.
 */
package com.torvolia.unionpay.activity.productmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.shop.R;
import com.greendao.dblib.DbManager;
import com.greendao.dblib.bean.ProdSearchHistoryInfo;
import com.greendao.dblib.logic.ProdSearchHistoryInfoDaoInstance;
import com.torvolia.unionpay.widget.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The goods search page returns the typed or picked term and keeps the search history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductSearchPageTest {

    @Before
    public void openShopDb() {
        // The shop's database must exist before any DAO call, including the history insert below.
        DbManager.getInstance().createDbByShopId(RuntimeEnvironment.getApplication(), "10001");
        // Seeds one history entry so the second page has a known chip to tap.
        ProdSearchHistoryInfoDaoInstance.getInstance().insertProdSearchHistory(new ProdSearchHistoryInfo("矿泉水", "1"));
    }

    @Test
    public void searchReturnsTheTermAndSavesItAndAHistoryChipReturnsItsLabel() {
        Activity page = Robolectric.buildActivity(ProductManageSearchActivity.class).setup().get();
        EditText edit = page.findViewById(R.id.prodsearch_et_name);
        // The spaces around the term check that it is trimmed both in the returned extra and in
        // the saved history.
        edit.setText(" 薯片 ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(page.isFinishing());
        assertEquals("薯片", shadowOf(page).getResultIntent().getStringExtra("prodmanage_data"));
        // The history may hold other entries, the seed among them, so it is scanned for the term
        // instead of being checked by position.
        boolean saved = false;
        for (ProdSearchHistoryInfo h : ProdSearchHistoryInfoDaoInstance.getInstance().getProdSearchHistory()) {
            saved |= "薯片".equals(h.getContent());
        }
        assertTrue(saved);

        // A second page is needed because the first has finished; its chip row must include the
        // seeded entry.
        Activity again = Robolectric.buildActivity(ProductManageSearchActivity.class).setup().get();
        FlowLayout chips = again.findViewById(R.id.prodsearch_fl_hisitem);
        TextView water = null;
        // Finds the chip by its label; if none matches, water stays null and the click below
        // throws.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if ("矿泉水".equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                water = (TextView) chips.getChildAt(i);
            }
        }
        water.performClick();
        assertEquals("矿泉水", shadowOf(again).getResultIntent().getStringExtra("prodmanage_data"));
    }
}
