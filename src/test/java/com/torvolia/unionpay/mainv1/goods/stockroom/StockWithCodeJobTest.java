/*
 * Tests run on an already opened main screen, given as main by GoodsSession.OnMainScreen. They
 * fill or scan into the 手动入库 form of the 商品 tab and submit it. They then check the started
 * activity, the static InStockListActivity.stockList and the toasts. The last test recreates the
 * main screen and checks that its goods menu is fetched again.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.activity.InStockListActivity;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.shell.Shell;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StartRoutes;

/** From the 商品 tab, a scanned good is filled into the stock-in form and queued on the stock-in list; the PLU rules of a good without barcode. */
public class StockWithCodeJobTest extends GoodsSession.OnMainScreen {

    /**
     * Reads the contentEdit text of the form item with the given id.
     */
    private static String content(View form, int item) {
        return ((EditText) form.findViewById(item).findViewById(R.id.contentEdit)).getText().toString();
    }

    /** The 手动入库 form of the 商品 tab. */
    private View form() {
        return GoodsSession.openGoodsTab(main).getChildFragmentManager().findFragmentByTag("手动入库").getView();
    }

    @Test
    public void aScannedGoodIsQueuedForStockIn() {
        View form = form();
        GoodsSession.scan(main, "6920000000010");
        // The form is filled asynchronously; the test waits for the retail price and only then
        // checks the other fields.
        Shell.waitFor("the scanned good", () -> "2.00".equals(content(form, R.id.rtlPriceItem)));
        assertEquals("6920000000010", content(form, R.id.barCodeItem));
        assertEquals("1.20", content(form, R.id.inPriceItem));
        assertEquals("矿泉水550ml", content(form, R.id.productNameItem));
        ((EditText) form.findViewById(R.id.stockCountItem).findViewById(R.id.contentEdit)).setText("24");
        Shell.passClickGuard();
        form.findViewById(R.id.tv_submit).performClick();

        // Submitting starts the stock-in list screen, and the good goes into its static stockList
        // with the count entered, 24.
        assertEquals(InStockListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, InStockListActivity.stockList.size());
        assertEquals(24.0, InStockListActivity.stockList.get(0).getQuantity(), 0);
        assertEquals("6920000000010", InStockListActivity.stockList.get(0).getBarCode());
    }

    @Test
    public void aGoodWithoutBarcodeNeedsAPluOfFourOrFiveDigitsNotStartingWithZero() {
        View form = form();
        ((EditText) form.findViewById(R.id.pluItem).findViewById(R.id.contentEdit)).setText("0123");
        Shell.passClickGuard();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("plu码不能以0开头", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.pluItem).findViewById(R.id.contentEdit)).setText("123");
        Shell.passClickGuard();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("plu码为4-5位数字", ShadowToast.getTextOfLatestToast());
        // Neither refused submission may put anything on the stock-in list.
        assertEquals(0, InStockListActivity.stockList.size());
    }

    @Test
    public void theGoodsTabOfARecreatedMainScreenTakesTheShopsMenu() {
        GoodsSession.openGoodsTab(main);
        // the shop's menu now leaves its 商品退货 group empty; a recreated screen fetches it anew
        StartRoutes.emptyGoodsMenuGroup("商品退货");
        // recreate replaces main with a new instance, so the menu must be read from the resumed
        // MainV1Activity found below.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainV1Activity again = (MainV1Activity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(MainV1Activity.class::isInstance).findFirst().get();
        RecyclerView menu = again.getSupportFragmentManager().findFragmentByTag("商品").getView().findViewById(R.id.typeMenuView).findViewById(R.id.recyclerView);
        // Waits until the fetched menu data has no 扫码退货 entry.
        Shell.waitFor("the shop's goods menu", () -> ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().stream()
                .noneMatch(entry -> "扫码退货".equals(((TypeInfo) entry).getType())));
    }
}
