/*
 * Counts a good on the take page and checks where the count goes. It is saved as an offline take
 * bill and written into the local stock at once, and OfflineManager later uploads the bill and
 * removes it. The page filters by a typed bar code through the search button; the row's count
 * field must be focused and filled before submit. Submit shares the search button's click
 * listener, which ignores a second click within one second. The second test opens the page with a
 * barCode extra and expects a list of only that good.
 */
package com.torvolia.unionpay.mainv1.activity;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A count typed on the take page is saved offline with the stock it differs from, sets the local stock and is uploaded later. */
public class ProductTakeJobTest extends GoodsSession {

    @Test
    public void aTakeSavedOfflineSetsTheLocalStockAndTheOfflineManagerUploadsIt() throws Exception {
        ProductTakeActivity page = Robolectric.buildActivity(ProductTakeActivity.class).setup().get();
        RecyclerView rows = page.findViewById(R.id.goodRV);
        // The page loads its goods asynchronously, so the search waits until some rows exist.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ((EditText) page.findViewById(R.id.et_search)).setText("6920000000010");
        page.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list makes its first child, the searched good, exist as a
        // view.
        rows.layout(0, 0, 1000, 2000);
        EditText count = rows.getChildAt(0).findViewById(R.id.tv_make_stock);
        // The count is typed into the focused field, as a user would, before the page reads it on
        // submit.
        count.requestFocus();
        count.setText("88");
        Thread.sleep(1100); // one click listener serves search and submit, and drops a second click within 1 s
        page.findViewById(R.id.sureText).performClick();

        // A saved take closes the page.
        assertTrue(page.isFinishing());
        // The count of 88 replaces the local stock straight away, before any upload.
        assertEquals(88.0, ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010").getStock(), 0);
        assertEquals(1, OfflineTakeListDaoInstance.getInstance().getList().size());
        // The bill keeps each good's system stock beside its count: the take's difference.
        ShopDetelInfo line = AppManager.getGson().fromJson(OfflineTakeListDaoInstance.getInstance().getList().get(0).getTakeProductListJson(), ShopDetelInfo[].class)[0];
        // The bill line keeps the stock before the take, 100.0, beside the count of 88, so the
        // difference of 12 can be worked out from the bill.
        assertEquals("100.0", line.getLastStock());
        assertEquals("88", line.getTakeNumber());

        // The offline tasks are started by hand. Six seconds of main-looper time let their
        // scheduled work run before the wait for the bill to go.
        OfflineManager.getInstance().startAllTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(() -> OfflineTakeListDaoInstance.getInstance().getList().isEmpty());
        // The tasks are stopped before the assertion so they do not keep running after the test.
        OfflineManager.getInstance().stopAllTask();
        // Once uploaded, the server's stock for the good is the counted 88.
        assertEquals(88.0, GoodsSession.serverStock("6920000000010"), 0);
    }

    @Test
    public void aPageOpenedForABarCodeListsThatGood() throws Exception {
        // The barCode extra makes the page open already filtered to that good.
        Intent forGood = new Intent(RuntimeEnvironment.getApplication(), ProductTakeActivity.class).putExtra("barCode", "6920000000010");
        ProductTakeActivity page = Robolectric.buildActivity(ProductTakeActivity.class, forGood).setup().get();
        RecyclerView rows = page.findViewById(R.id.goodRV);
        // The list is filled asynchronously, so the checks wait until it has rows.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
