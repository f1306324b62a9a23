/*
 * Tests CgtGoodManageFragment hosted alone in a plain FragmentActivity. open adds the fragment,
 * starts a silent product refresh and waits until the list holds three goods. It then measures and
 * lays out the RecyclerView at a fixed size so that row can find rows among its attached children.
 * The tests tap the row buttons and check the local product table, the offline queues and the
 * server's copy. Edits and new groups are uploaded only after OfflineManager's tasks have run.
 */
package com.torvolia.unionpay.mainv1.goods;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.OfflineEditProductDaoInstance;
import com.greendao.dblib.logic.OfflineProductShelfDaoInstance;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The cigarette goods list with its totals; edits, shelving and new groups are queued offline; delete goes to the server, and only online. */
public class CgtGoodManageJobTest extends GoodsSession {

    private FragmentActivity host;
    private RecyclerView rows;

    @Before
    public void open() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists for the lookup
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CgtGoodManageFragment()).commitNow();
        rows = host.findViewById(R.id.recyclerView);
        // The list fills when the product sync that login and the header start completes.
        RefreshHelper.getInstance().refreshProductListSilent();
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // A RecyclerView attaches no child rows until it is measured and laid out; 1000 by 3000
        // pixels leaves room for all three rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000);
    }

    /**
     * Looks only at attached children; when no row matches, the error lists the bar codes that
     * were seen and the height, which tells a missing layout from missing data.
     */
    private View row(String barCode) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (barCode.equals(((TextView) row.findViewById(R.id.barCodeText)).getText().toString())) {
                return row;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) sb.append(((TextView) rows.getChildAt(i).findViewById(R.id.barCodeText)).getText()).append(",");
        throw new AssertionError("no row for " + barCode + " in " + sb + " h=" + rows.getHeight());
    }

    @Test
    public void listsTheCigarettesWithTheirTotalsAndShelvesOffOffline() {
        String totals = ((TextView) host.findViewById(R.id.cgtCountText)).getText().toString();
        // Passing the text as the message shows the actual totals when the check fails.
        assertTrue(totals, totals.contains("卷烟库存82包") && totals.contains("品规数:3种,上架3种"));

        row("6901028001001").findViewById(R.id.saleControlText).performClick();
        // Shelving off is stored locally at once as flag "0", and one record is queued for later
        // upload.
        assertEquals("0", ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001").getShelvesFlag());
        assertEquals(1, OfflineProductShelfDaoInstance.getInstance().getList().size());
    }

    @Test
    public void aClosedListIsNoLongerReloadedWhenTheProductListIsRefreshed() throws Exception {
        // the page closes and a new one opens, as on the next main screen
        TextView closedTotals = host.findViewById(R.id.cgtCountText);
        CgtGoodManageFragment reopened = new CgtGoodManageFragment();
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().getFragments().get(0))
                .add(android.R.id.content, reopened).commitNow();
        TextView totals = reopened.getView().findViewById(R.id.cgtCountText);
        idleUntil(() -> totals.getText().toString().contains("卷烟库存82包"));

        ProductInfo pack = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001");
        pack.setStock(pack.getStock() + 10);
        // The expected 92 relies on this insert replacing the stored row for the same bar code.
        ProductInfoDaoInstance.getInstance().insertProductInfo(pack);
        RefreshHelper.getInstance().notifyProductListRefreshComplete();
        // the pages reload one after the other, the closed one first when it still listens
        idleUntil(() -> totals.getText().toString().contains("卷烟库存92包"));
        assertTrue(closedTotals.getText().toString(), closedTotals.getText().toString().contains("卷烟库存82包"));
    }

    @Test
    public void aDeletedGoodLeavesTheServerAndTheLocalListButNotOffline() throws Exception {
        // A static flag that the delete button reads; it is set back to true before the second
        // tap.
        MainHeadView.isOnline = false;
        row("6901028003003").findViewById(R.id.deleteText).performClick();
        assertEquals("当前无网络，无法进行删除操作！", ShadowToast.getTextOfLatestToast());
        MainHeadView.isOnline = true;
        Thread.sleep(1100); // the button drops a second tap within 1 s
        row("6901028003003").findViewById(R.id.deleteText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmText).performClick();
        // The delete finishes asynchronously after the server answers, so the test waits for the
        // local row to disappear.
        idleUntil(() -> ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028003003") == null);
        assertNull(ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028003003"));
    }

    @Test
    public void anEditSavedOfflineChangesTheLocalGoodAndIsUploadedLater() throws Exception {
        row("6901028002002").findViewById(R.id.editText).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.produceNameItem).findViewById(R.id.contentEdit)).setText("示例香烟(软)新包装");
        edit.findViewById(R.id.saveText).performClick();
        assertEquals("示例香烟(软)新包装", ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028002002").getProdName());
        assertEquals(1, OfflineEditProductDaoInstance.getInstance().getList().size());

        OfflineManager.getInstance().startAllTask();
        // Advances the main looper's clock six seconds so the scheduled offline tasks get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(() -> OfflineEditProductDaoInstance.getInstance().getList().isEmpty());
        // Stopped so the tasks do not keep running into later tests.
        OfflineManager.getInstance().stopAllTask();
        assertEquals("示例香烟(软)新包装", GoodsSession.serverGood("6901028002002").getProdName());
    }

    @Test
    public void aGroupCreatedInTheEditDialogIsKeptOfflineAndUploadedLater() throws Exception {
        row("6901028001001").findViewById(R.id.editText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.createGroupItem).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_notice_title)).setText("饮品");
        name.findViewById(R.id.tv_notice_sure).performClick();
        assertEquals("饮品", ProductGroupInfoDaoInstance.getInstance().getOfflineList().get(0).getProdGroupName());

        OfflineManager.getInstance().startAllTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(() -> ProductGroupInfoDaoInstance.getInstance().getOfflineList().isEmpty());
    }
}
