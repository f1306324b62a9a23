package com.torvolia.unionpay.mainv1.goods.stockroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.InStockListActivity;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.shell.Shell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J6: from the 商品 tab, a scanned good is filled into the stock-in form and queued on the stock-in list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnionPayApplication.class)
public class StockWithCodeJobTest {

    private MainV1Activity main;

    @Before
    public void openMain() {
        Shell.freshStart();
        main = Shell.loginAndOpenMain();
    }

    @After
    public void close() throws Exception {
        Shell.closeAll();
        InStockListActivity.stockList.clear();
        GoodsSession.logOut();
    }

    private static String content(View form, int item) {
        return ((EditText) form.findViewById(item).findViewById(R.id.contentEdit)).getText().toString();
    }

    @Test
    public void aScannedGoodIsQueuedForStockIn() {
        RecyclerView menu = main.findViewById(R.id.menuRV);
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemLayout).performClick();
        Shell.waitFor("the 商品 tab", () -> {
            Fragment goods = main.getSupportFragmentManager().findFragmentByTag("商品");
            return goods != null && !goods.isHidden() && goods.getChildFragmentManager().findFragmentByTag("手动入库") != null;
        });
        View form = main.getSupportFragmentManager().findFragmentByTag("商品").getChildFragmentManager().findFragmentByTag("手动入库").getView();

        // The scanner types the code as keys and ends it with Enter.
        for (char c : "6920000000010\n".toCharArray()) {
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0));
            main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0));
        }
        Shell.waitFor("the scanned good", () -> "2.00".equals(content(form, R.id.rtlPriceItem)));
        assertEquals("6920000000010", content(form, R.id.barCodeItem));
        assertEquals("1.20", content(form, R.id.inPriceItem));
        // The shop's goods list gives no catalogue name (productName), so the name is typed as for a new good.
        ((EditText) form.findViewById(R.id.productNameItem).findViewById(R.id.contentEdit)).setText("矿泉水550ml");
        ((EditText) form.findViewById(R.id.stockCountItem).findViewById(R.id.contentEdit)).setText("24");
        Shell.passClickGuard();
        form.findViewById(R.id.tv_submit).performClick();

        assertEquals(InStockListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, InStockListActivity.stockList.size());
        assertEquals(24.0, InStockListActivity.stockList.get(0).getQuantity(), 0);
        assertEquals("6920000000010", InStockListActivity.stockList.get(0).getBarCode());
    }
}
