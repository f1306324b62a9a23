/*
 * Drives the purchase return fragment the way the goods picker would: each good arrives through
 * onActivityResult with request 1411, and its quantity is confirmed in a dialog. The first test
 * submits a return of three units and waits for the kept draft to be cleared. It then checks the
 * server stock and the one entry in the return list fragment. The second test lists two goods,
 * removes the first by long-press and checks the draft kept through AppManager.getUnMakeReturn.
 * The pick helper repeats the result-and-dialog step, and each pick relies on the latest dialog
 * being the quantity dialog it opens.
 */
package com.torvolia.unionpay.fragments;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A purchase return picked from the goods list lowers the stock and shows in the return list. */
public class PurchaseReturnJobTest extends GoodsSession {

    @Test
    public void aReturnLowersTheStockAndShowsInTheReturnList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PurchaseReturnFragment returns = new PurchaseReturnFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, returns).commitNow();

        // The good comes back from the goods picker (ProductManageListNewActivity, request 1411).
        Intent picked = new Intent().putExtra("prodmanage_data", ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6920000000010"));
        // The fragment's result handler is called directly, with the picked good as the
        // prodmanage_data extra.
        returns.onActivityResult(1411, Activity.RESULT_OK, picked);
        // The result opens the quantity dialog, which is the latest dialog Robolectric has seen.
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.storage_et_num)).setText("3");
        quantity.findViewById(R.id.btn_sure).performClick();
        // The submit is sent only after the quantity has been confirmed, so the return carries
        // three units.
        host.findViewById(R.id.tv_sub).performClick();
        // A successful submit clears the kept draft, so an empty draft means the server has taken
        // the return.
        idleUntil(() -> "".equals(AppManager.getUnMakeReturn()));
        // Three units returned should leave 97 in the server stock for this good.
        assertEquals(97.0, GoodsSession.serverStock("6920000000010"), 0);

        // The list fragment replaces the return fragment on the same container and must load the
        // one return just made.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PurchaseReturnListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.swipe_target);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aGoodTakenOffTheReturnIsLeftOutOfTheKeptDraft() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PurchaseReturnFragment returns = new PurchaseReturnFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, returns).commitNow();
        // The two picks give two rows in the order they were picked, so position 0 below is
        // 6920000000010.
        pick(returns, "6920000000010", "3");
        pick(returns, "6920000000027", "2");

        RecyclerView rows = host.findViewById(R.id.rv_list);
        // A fixed measure and layout make the RecyclerView bind its rows, so a view holder exists
        // for position 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 600);
        // A long press on a row asks whether to remove it, and the notice dialog's confirm button
        // removes it.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_sure).performClick();
        // The draft kept for the next start holds only the good still listed.
        assertFalse(AppManager.getUnMakeReturn().contains("6920000000010"));
        assertTrue(AppManager.getUnMakeReturn().contains("6920000000027"));
    }

    /** A good handed back by the goods picker (request 1411) and given its return quantity. */
    private static void pick(PurchaseReturnFragment returns, String barCode, String quantity) {
        // Request code 1411 and the prodmanage_data extra are what the fragment expects back from
        // the goods picker.
        returns.onActivityResult(1411, Activity.RESULT_OK, new Intent().putExtra("prodmanage_data", ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.storage_et_num)).setText(quantity);
        // Confirming the dialog adds the good with the typed quantity to the return list.
        dialog.findViewById(R.id.btn_sure).performClick();
    }
}
