/*
 * Drives the goods picker through its search field and goods grid. Setup copies a stored good into
 * a second, weighed good, opens the picker and waits for the grid to fill. Each test then
 * searches, or switches the type menu, and checks what the picker hands back through its result
 * intent under the prodmanage_data extra, or what it refuses with a toast. The inherited idleUntil
 * advances the app until a condition holds, so no assertion runs before the grid is loaded.
 */
package com.torvolia.unionpay.activity.productmanage;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A good is found by search in the goods picker and handed back; weighed goods must be scanned instead. */
public class ProductPickJobTest extends GoodsSession {

    private ProductManageListNewActivity picker;
    private GridView grid;

    @Before
    public void open() throws Exception {
        // Serializes the stored good with Gson and parses it back to get a separate object with
        // all its fields, then gives that copy a new bar code and name; the first test still finds
        // the original under 6920000000027.
        ProductInfo weighed = AppManager.getGson().fromJson(AppManager.getGson().toJson(ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000027")), ProductInfo.class);
        weighed.setBarCode("8888888800011");
        weighed.setProdName("称重糖果");
        ProductInfoDaoInstance.getInstance().insertProductInfo(weighed);
        // setup() runs the activity through create, start and resume, but the grid's contents may
        // arrive later, hence the wait below.
        picker = Robolectric.buildActivity(ProductManageListNewActivity.class).setup().get();
        grid = picker.findViewById(R.id.gv_goods_list);
        // Waits until the grid shows seven goods, the full list once loading finishes, so a search
        // cannot race the initial load.
        idleUntil(() -> grid.getAdapter().getCount() == 7);
    }

    /**
     * Puts the text in the field and fires the IME search action on it directly, as the keyboard's
     * search key would; the picker filters its grid in response.
     */
    private void search(String text) {
        EditText search = picker.findViewById(R.id.et_phone);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSearchedGoodIsHandedBack() {
        search("薯片");
        assertEquals(1, grid.getAdapter().getCount());
        // Builds the row view for position 0 and passes it to performItemClick, which calls the
        // grid's item-click listener as a tap would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The picked good comes back as a Serializable extra on the picker's result intent, read
        // through the Robolectric shadow.
        ProductInfo picked = (ProductInfo) shadowOf(picker).getResultIntent().getSerializableExtra("prodmanage_data");
        assertEquals("6920000000027", picked.getBarCode());
    }

    @Test
    public void theGiftEntryListsTheGoodsToGiveAway() throws Exception {
        // Opens a second picker whose intent sets the free_type extra to "2", the mode in which
        // this test expects the gift entry in the type list.
        ProductManageListNewActivity gifts = Robolectric.buildActivity(ProductManageListNewActivity.class, new Intent().putExtra("free_type", "2")).setup().get();
        GridView goods = gifts.findViewById(R.id.gv_goods_list);
        idleUntil(() -> goods.getAdapter().getCount() == 7);
        RecyclerView types = gifts.findViewById(R.id.rv_goods_type);
        TextView gift = menuEntry(types, "活动条件赠送商品");
        // The gift entry comes right after 全部, ahead of the cigarette type.
        assertEquals(gift, types.getChildAt(1).findViewById(R.id.tv_goods_type));
        gift.performClick();
        // Choosing the gift entry lists all seven goods, the same count as the unfiltered grid.
        assertEquals(7, goods.getAdapter().getCount());
    }

    @Test
    public void aWeighedGoodIsRefused() {
        search("称重糖果");
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("称重商品请扫码添加", ShadowToast.getTextOfLatestToast());
        // The weighed good is refused with a toast and the picker stays open rather than finishing
        // with it.
        assertFalse(picker.isFinishing());
    }
}
