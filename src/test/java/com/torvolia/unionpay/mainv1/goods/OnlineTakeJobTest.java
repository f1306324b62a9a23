/*
 * Tests the take workflow. The first test counts one good in MakeStockCgtFragment, saves it and
 * submits the take. It then checks that the server stock equals the counted number and that
 * StockListFragment lists the take. The second test puts a whole-store take on the server and an
 * offline take in the database, and checks their order and type labels in the list. It then lets
 * OfflineManager upload the offline take and checks that the list shows it under a server id and
 * that the server stock was set. shows finds rows by their visible text, and takes reads the
 * list's adapter data.
 */
package com.torvolia.unionpay.mainv1.goods;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.OfflineTakeListInfo;
import com.greendao.dblib.logic.OfflineTakeListDaoInstance;
import com.torvolia.unionpay.fragments.StockListFragment;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.network.retrofit.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** An online take counted item by item and submitted sets the stock, and the take list with its rules (an uploaded take stays listed). */
public class OnlineTakeJobTest extends GoodsSession {

    /**
     * Depth-first search for any TextView whose text equals the given text exactly, the view
     * itself included.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aCountedAndSubmittedTakeSetsTheStockAndIsListed() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MakeStockCgtFragment()).commitNow();
        RecyclerView rows = host.findViewById(R.id.rv);
        // Six rows mean the page's goods have loaded.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // The take sheet is opened on the server when the page shows; until its answer is in, a
        // tap on a row only asks for it again, so the row is tapped until the count dialog opens.
        Dialog count = null;
        // At most 10 tries; if no count dialog opens, count stays null and the test fails on the
        // setText below.
        for (int tries = 0; tries < 10 && count == null; tries++) {
            // Measured and laid out again on every try so the rows exist as children after any
            // rebind.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 6000);
            idleUntil(() -> true);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Only the row showing exactly this barcode gets its count button tapped.
                if (shows(rows.getChildAt(i), "6920000000027")) {
                    rows.getChildAt(i).findViewById(R.id.tv_make_stock).performClick();
                }
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            // The dialog must be showing and contain the count field, so another dialog, such as a
            // loading one, is not taken for the count dialog.
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.makestock_tv_prodmkstock) != null) {
                count = latest;
            } else {
                Thread.sleep(1100); // a row drops a second tap within 1 s
            }
        }
        ((EditText) count.findViewById(R.id.makestock_tv_prodmkstock)).setText("7");
        // Saving the counted good is confirmed by a toast before the take as a whole is submitted.
        count.findViewById(R.id.makestock_btn_save).performClick();
        idleUntil(() -> "商品提交成功".equals(ShadowToast.getTextOfLatestToast()));
        host.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "盘库成功".equals(ShadowToast.getTextOfLatestToast()));
        // The delta of 0 requires exactly 7: the take sets the stock to the counted number rather
        // than adding to it.
        assertEquals(7.0, GoodsSession.serverStock("6920000000027"), 0);

        // replace swaps out the take page for the take list in the same host.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new StockListFragment()).commitNow();
        RecyclerView takes = host.findViewById(R.id.recyclerView);
        idleUntil(() -> takes.getAdapter() != null && takes(takes).size() == 1);
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<MakeProdStockInfo> takes(RecyclerView list) {
        // Assumes the list's adapter is a BaseQuickAdapter of MakeProdStockInfo.
        return ((BaseQuickAdapter<MakeProdStockInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void theTakeListPutsOfflineTakesFirstNamesWholeStoreAndSingleTakesAndKeepsAnUploadedTake() throws Exception {
        // A whole-store take opened on the server, as the old take screens open it, and a take saved offline.
        ApiService.instance().api().saveTakeSrock(AppManager.getUserInfo().getUserId(), AppManager.getUserInfo().getShopId(), "-1").blockingGet();
        // The offline take gets an LX-prefixed id and type "-2", and holds one good counted at 33.
        OfflineTakeListInfo offline = new OfflineTakeListInfo();
        offline.setId("LX20260101120000");
        offline.setTakeType("-2");
        offline.setOperateTime(System.currentTimeMillis());
        offline.setUserName("张店主");
        offline.setTakeProductListJson("[{\"barCode\":\"6920000000027\",\"barName\":\"薯片70g\",\"lastStock\":\"40\",\"takeNumber\":\"33\"}]");
        OfflineTakeListDaoInstance.getInstance().insertInfo(offline);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StockListFragment()).commitNow();
        RecyclerView takes = host.findViewById(R.id.recyclerView);
        // Two rows: the take opened on the server and the offline one.
        idleUntil(() -> takes.getAdapter() != null && takes.getAdapter().getItemCount() == 2);
        // Laid out so rows exist as children and can be read by position.
        takes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        takes.layout(0, 0, 1000, 3000);
        // The offline take comes first, labelled 单品盘点 for type "-2" and shown under its local id;
        // the server take comes second, labelled 全场盘点.
        assertEquals("单品盘点", ((TextView) takes.getChildAt(0).findViewById(R.id.typeText)).getText().toString());
        assertEquals("LX20260101120000", ((TextView) takes.getChildAt(0).findViewById(R.id.stockNumText)).getText().toString());
        assertEquals("全场盘点", ((TextView) takes.getChildAt(1).findViewById(R.id.typeText)).getText().toString());

        // Once the offline manager has uploaded it, the take is listed as the server keeps it.
        OfflineManager.getInstance().startAllTask();
        // Advances the main looper's clock by 6 s, so work the offline manager posted with a delay
        // becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // An empty offline table means the take was uploaded and removed locally.
        idleUntil(() -> OfflineTakeListDaoInstance.getInstance().getList().isEmpty());
        // Stopped at once so no further offline work runs while the list is checked.
        OfflineManager.getInstance().stopAllTask();
        // The uploaded take is listed again under a server id, and the count stays two.
        idleUntil(() -> takes(takes).size() == 2 && takes(takes).stream().noneMatch(t -> t.getId().startsWith("LX")));
        assertEquals("-2", takes(takes).get(1).getType());
        // The server stock now equals the takeNumber of 33 from the offline take's JSON.
        assertEquals(33.0, GoodsSession.serverStock("6920000000027"), 0);
    }
}
