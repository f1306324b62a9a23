/*
 * Works the stock-in page inside the main-screen session. A helper finds a direct child fragment
 * by type. Each test adds the page, switches it to the 无码商品 form and acts on that form's views.
 * The full flow scans 1001, sets the quantity to 2, queues the good on the stock-in list, submits
 * the list and waits for the server's stock. The two shorter tests use the form alone.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.mainv1.vip.StockListOperateFragment;
import com.torvolia.unionpay.shell.Shell;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** On the stock-in page's 无码商品 tab a good is found by its PLU, queued on the stock-in list and submitted from there. */
public class StockroomJobTest extends GoodsSession.OnMainScreen {

    /**
     * Searches only parent's own child fragment manager, not grandchildren, and returns the first
     * instance of the type in that manager's list, or null when none is attached.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void aPluGoodIsQueuedAndSubmittedFromTheStockInList() {
        // On the 商品 tab the main screen hands the scanner's keys to the stock-in page; the page is
        // the one GoodsMainFragment opens under the padded tab " 手动入库 ".
        GoodsSession.openGoodsTab(main);
        Fragment room = TabConstants.get(" 手动入库 ");
        // commitNow attaches the page synchronously, so its StockFragment child can be looked up
        // on the very next line without a wait.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        StockFragment stock = child(room, StockFragment.class);
        ((RadioButton) stock.getView().findViewById(R.id.rb_no_code)).setChecked(true);
        // Checking the radio button only starts the switch, so the test waits until the no-code
        // fragment is attached before taking its view.
        Shell.waitFor("the 无码商品 page", () -> child(stock, StockWithNoneCodeFragment.class) != null);
        View form = child(stock, StockWithNoneCodeFragment.class).getView();
        GoodsSession.scan(main, "1001");
        // The name field is filled only after the scanned PLU has been looked up, so the quantity
        // is typed once the weighed good is shown.
        Shell.waitFor("the weighed good", () -> "散装花生(称重)".equals(((EditText) form.findViewById(R.id.et_name)).getText().toString()));
        ((EditText) form.findViewById(R.id.et_num)).setText("2");
        Shell.passClickGuard();
        form.findViewById(R.id.tv_submit).performClick();

        // The list fragment is a child of the page, not of StockFragment, so it is searched under
        // room; exactly one row means the queued good arrived before the list is submitted.
        Shell.waitFor("the stock-in list", () -> child(room, StockListOperateFragment.class) != null
                && ((RecyclerView) child(room, StockListOperateFragment.class).getView().findViewById(R.id.rv_data)).getAdapter().getItemCount() == 1);
        Shell.passClickGuard();
        child(room, StockListOperateFragment.class).getView().findViewById(R.id.tv_submit).performClick();
        // The test ends on the server's count rather than on anything on screen, so it only passes
        // once the list submit has reached the server.
        Shell.waitFor("the stock on the server", () -> GoodsSession.serverStock("WM100011001") == 12);
    }

    /** The 无码商品 form of the stock-in page, opened as above. */
    private View noCodeForm() {
        GoodsSession.openGoodsTab(main);
        Fragment room = TabConstants.get(" 手动入库 ");
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        StockFragment stock = child(room, StockFragment.class);
        ((RadioButton) stock.getView().findViewById(R.id.rb_no_code)).setChecked(true);
        Shell.waitFor("the 无码商品 page", () -> child(stock, StockWithNoneCodeFragment.class) != null);
        return child(stock, StockWithNoneCodeFragment.class).getView();
    }

    @Test
    public void aSubmitBeforeAnyGoodIsFoundAsksForAScan() {
        View form = noCodeForm();
        Shell.passClickGuard();
        form.findViewById(R.id.tv_submit).performClick();
        // The toast is read with no wait after the click, so the form must reject the submit and
        // show it during the click itself.
        assertEquals("请扫描商品条码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCostPriceOfZeroLeavesTheMarginEmpty() {
        View form = noCodeForm();
        ((EditText) form.findViewById(R.id.et_price)).setText("12");
        ((EditText) form.findViewById(R.id.et_in_price)).setText("0");
        // The margin is read straight after the two setText calls, so the form recomputes it as
        // the fields change; with a cost price of 0 it must stay an empty string.
        assertEquals("", ((EditText) form.findViewById(R.id.et_gross_margin)).getText().toString());
    }
}
