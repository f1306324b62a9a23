/*
 * Runs the stock-in hub of a franchise shop inside a GoodsSession. Each test opens
 * WarehousingActivity through Shell and waits for its menu, then scans goods and saves them, or
 * opens the import page. Stock changes are checked both in the local goods table and at the
 * server. The file picker round trip goes through the page's WebChromeClient and an activity
 * result.
 */
package com.torvolia.unionpay.activity.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.shell.Shell;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The old stock-in hub of a franchise shop; a good scanned and saved there raises the stock; its bill import page takes an Excel file. */
public class WarehousingJobTest extends GoodsSession {

    /**
     * Set fresh in openTheHub for each test and closed with every other screen in closeTheHub.
     */
    private WarehousingActivity hub;
    private RecyclerView menu;

    /**
     * The menu adapter fills asynchronously; tests look up entries in it, so setup waits until it
     * has items.
     */
    @Before
    public void openTheHub() throws Exception {
        hub = Shell.open(WarehousingActivity.class, null);
        menu = hub.findViewById(R.id.rv_mess_type);
        idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
    }

    @After
    public void closeTheHub() {
        Shell.closeAll();
    }

    @Test
    public void aScannedGoodSavedInTheHubRaisesTheStock() throws Exception {
        // A franchise shop's hub opens on its scan page; receipts of cigarette orders come last.
        menuEntry(menu, "扫码入库");
        // The last visible menu row carries the order-receipt label.
        assertEquals("订单收货", ((TextView) menu.getChildAt(menu.getChildCount() - 1).findViewById(R.id.tv_goods_type)).getText().toString());
        scan(hub, "6920000000010");
        // The scan opens a quantity dialog asynchronously, so the test waits until the latest
        // dialog is showing before filling it in.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.storage_et_num)).setText("12");
        count.findViewById(R.id.btn_sure).performClick();
        hub.findViewById(R.id.prodstorage_tv_save).performClick();

        // Stock reaches 112, the 12 entered on top of the 100 the good held before, which the 1.5
        // test confirms (101.5 - 1.5 = 100). The local row and the server both have to show it.
        idleUntil(() -> ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010").getStock() == 112);
        assertEquals(112.0, serverStock("6920000000010"), 0);
    }

    @Test
    public void aPartQuantityScannedInRaisesTheStockByIt() throws Exception {
        scan(hub, "6920000000010");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.storage_et_num)).setText("1.5");
        count.findViewById(R.id.btn_sure).performClick();
        hub.findViewById(R.id.prodstorage_tv_save).performClick();

        // A fractional count of 1.5 is added as is, with no rounding to whole units.
        idleUntil(() -> ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010").getStock() == 101.5);
        assertEquals(101.5, serverStock("6920000000010"), 0);
    }

    @Test
    public void theImportPageHandsThePickedExcelFileToItsPage() throws Exception {
        // passClickGuard comes before the click so that the menu click is not dropped.
        Shell.passClickGuard();
        menuEntry(menu, "导入入库单").performClick();
        idleUntil(() -> hub.findViewById(R.id.web_view) != null && hub.findViewById(R.id.web_view).isShown());
        WebView page = hub.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(page);
        // The URL is passed as the failure message, so a wrong page shows where the view went.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("url=/page/franchiseePrementDocumentsEnter_warehouse"));

        // The lambda can only write through an effectively final reference, so a one-slot array
        // holds the Uri array handed back.
        Uri[][] handed = new Uri[1][];
        // Calling the chooser hook directly stands for the page asking for a file. The callback
        // stores what the app passes back.
        web.getWebChromeClient().onShowFileChooser(page, files -> handed[0] = files, null);
        Intent chooser = shadowOf(hub).getNextStartedActivityForResult().intent;
        Uri bill = Uri.parse("file:///sdcard/instock.xls");
        // Returning RESULT_OK with the picked Uri to the started chooser must hand exactly that
        // one Uri to the page's callback.
        shadowOf(hub).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(bill));
        assertArrayEquals(new Uri[]{bill}, handed[0]);
    }
}
