/*
 * Stores one offline cash sale of a single pack straight in the local database, shows it in the
 * offline order list, then posts the upload event and checks that it leaves the store. The sale's
 * goods travel as the JSON of the pack with its quantity set to 1, which is the form the list and
 * the upload read. The wait on the adapter makes sure the fragment has loaded the stored sale
 * before the upload is asked for. The test ends by asking the server for the pack's stock after
 * the sale.
 */
package com.torvolia.unionpay.fragments;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.OfflineUploadEvent;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** An offline cash sale waiting in the list is uploaded by hand and leaves the list. */
public class OfflineOrderJobTest extends GoodsSession {

    @Test
    public void anOfflineSaleIsUploadedByHandAndTakenOffStock() throws Exception {
        // A cash sale of one pack, kept by the cashier while offline.
        ProductInfo pack = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001");
        // The quantity sold is set on the good before it is serialized into the sale, so the JSON
        // carries one unit.
        pack.setProdNumber(1);
        ProdOffLineSale sale = new ProdOffLineSale();
        // A time-based order id differs on every run, so the sale never collides with one already
        // stored.
        sale.setOrderId("XS" + System.currentTimeMillis());
        sale.setUserId(AppManager.getUserInfo().getUserId());
        sale.setShopId(AppManager.getUserInfo().getShopId());
        sale.setTotal("20.00");
        sale.setAmt("20.00");
        sale.setBenefitPrice("0");
        sale.setType("7");
        sale.setReal("1");
        sale.setTimeDate(String.valueOf(System.currentTimeMillis()));
        // The sale keeps its goods as a JSON array, here holding just this one pack.
        sale.setProductInfoList(AppManager.getGson().toJson(Collections.singletonList(pack)));
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(sale);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OfflineOrderFragment()).commitNow();
        RecyclerView orders = host.findViewById(R.id.rv_offline_order);
        // The list must show exactly the one sale inserted above before the upload is triggered.
        idleUntil(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);

        // The upload is triggered through the event bus rather than by a tap.
        EventBusInstance.getInstance().post(new OfflineUploadEvent());
        // The store empties only once the upload has handled the sale; the stock is then read from
        // the server, where one pack has been taken off.
        idleUntil(() -> ProdOffLineSaleDaoInstance.getInstance().getRealProductInfoList().isEmpty());
        assertEquals(49.0, GoodsSession.serverStock("6901028001001"), 0);
    }
}
