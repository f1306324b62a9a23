/*
 * Robolectric tests of ScanBarCodeRecomAddActivity's cigarette picker. Each test logs in, inserts
 * its own cigarettes into the product table and opens the picker on the 国产卷烟 tab at the first
 * price band. A tap on a grid item must finish the page with that good in the result extra
 * prodmanage_data. The adapter test checks how addItem merges bar codes that are already shown.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeRecomAddActivity;
import com.torvolia.unionpay.adapter.DomesticCigarettesAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The domestic-cigarette picker lists the shop's cigarettes in stock by price band and returns the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class DomesticCigarettePickerTest {

    @Before
    public void setUp() {
        // A fresh session for each test; tearDown closes every open screen again.
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    /**
     * Stores type 05 with price both as a double and as a string, so code that reads either field
     * sees the same price.
     */
    private static void cigarette(String barCode, String name, double price, double stock) {
        ProductInfo p = new ProductInfo();
        p.setBarCode(barCode);
        p.setProdName(name);
        p.setProdTypeId("05");
        p.setProductTypeId1("1");
        p.setRtlPriceD(price);
        p.setRtlPrice(String.valueOf(price));
        p.setStock(stock);
        ProductInfoDaoInstance.getInstance().insertProductInfo(p);
    }

    /** Opens the picker on its first price band (0-10), which shows one pack. */
    private static ScanBarCodeRecomAddActivity openFirstBand() {
        ScanBarCodeRecomAddActivity page = Session.open(ScanBarCodeRecomAddActivity.class, null);
        // the picker fragment is one shared instance; tapping "国产卷烟" reloads its list from the table
        RecyclerView types = page.findViewById(R.id.rv_mess_type);
        // The tab's view holder exists only after layout, so the test waits for it before tapping.
        Session.waitFor("the type tabs", () -> types.findViewHolderForAdapterPosition(0) != null);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_goods_type).performClick();
        GridView grid = page.findViewById(R.id.prodstorage_lv_item);
        Session.waitFor("the 0-10 band", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        return page;
    }

    @Test
    public void aCigaretteInStockIsPickedFromItsPriceBand() {
        cigarette("6901028009001", "示例平价烟", 8.5, 10);
        // Out of stock, so the 0-10 band must leave it out even though 9.0 is in range.
        cigarette("6901028009002", "示例断货烟", 9.0, 0);
        cigarette("6901028009003", "示例中档烟", 15.0, 10);
        ScanBarCodeRecomAddActivity page = openFirstBand();
        GridView grid = page.findViewById(R.id.prodstorage_lv_item);
        // Position 0 is the only entry in the band, the 8.5 pack; no item view is needed to fire
        // the click.
        grid.performItemClick(null, 0, 0);
        assertTrue(page.isFinishing());
        // The picked good comes back as a Serializable in the activity's result intent.
        ProductInfo picked = (ProductInfo) shadowOf(page).getResultIntent().getSerializableExtra("prodmanage_data");
        assertEquals("6901028009001", picked.getBarCode());
    }

    @Test
    public void theCigaretteTappedInAnotherBandIsTheOneReturned() {
        cigarette("6901028009001", "示例平价烟", 8.5, 10);
        cigarette("6901028009003", "示例中档烟", 15.0, 10);
        ScanBarCodeRecomAddActivity page = openFirstBand();
        GridView grid = page.findViewById(R.id.prodstorage_lv_item);
        // the 10-20 band shows only the 15.0 pack, and tapping it returns that pack
        RecyclerView bands = page.findViewById(R.id.rv_rtlPrice);
        // Scrolling, measuring and laying out are repeated on each check until the second band's
        // holder is attached; the 1280 by 200 size gives the band row room to lay out.
        Session.waitFor("the price bands", () -> {
            bands.scrollToPosition(1);
            bands.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            bands.layout(0, 0, 1280, 200);
            return bands.findViewHolderForAdapterPosition(1) != null;
        });
        bands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_des).performClick();
        // Position 0 is now the first entry of the 10-20 band, the 15.0 pack.
        grid.performItemClick(null, 0, 0);
        ProductInfo picked = (ProductInfo) shadowOf(page).getResultIntent().getSerializableExtra("prodmanage_data");
        assertEquals("6901028009003", picked.getBarCode());
    }

    @Test
    public void packsAddedTogetherEachShowOnceOnTop() {
        cigarette("6901028009001", "示例平价烟", 8.5, 10);
        GridView grid = openFirstBand().findViewById(R.id.prodstorage_lv_item);
        DomesticCigarettesAdapter shown = (DomesticCigarettesAdapter) grid.getAdapter();
        ProductInfo other = new ProductInfo();
        other.setBarCode("6901028009004");
        ProductInfo again = new ProductInfo();
        again.setBarCode("6901028009001");
        // a new pack and the one already shown: both go on top, the older row of the shown pack is dropped
        shown.addItem(Arrays.asList(other, again));
        // The shown 6901028009001 plus the two added goods would be three rows, but its older row
        // is dropped, which leaves two.
        assertEquals(2, shown.getCount());
        // The input order [other, again] comes out reversed, because each good is put on top in
        // turn.
        assertEquals(again, shown.getDatas().get(0));
        assertEquals("6901028009004", shown.getDatas().get(1).getBarCode());
    }
}
