package com.torvolia.unionpay.activity.main.warehousing;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.manager.RefreshHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.GoodsRoutes;

/** J20: the receipt of a cigarette order is confirmed: its goods go into stock, and the order then shows as signed for. */
public class OrderReceiptJobTest extends GoodsSession {

    @Before
    public void addAnOrder() {
        GoodsRoutes.addCgtOrder("CO0001", new SimpleDateFormat("yyyyMMdd").format(new Date()), "6901028001001", 5);
    }

    private View open() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderGoodsFragment()).commitNow();
        // The order list loads, then the first order's goods.
        RecyclerView goods = host.findViewById(R.id.rv_goods);
        idleUntil(() -> goods.getAdapter().getItemCount() == 1);
        return host.findViewById(R.id.btn_affirm);
    }

    @Test
    public void aConfirmedReceiptAddsItsGoodsToStockAndStaysSignedFor() throws Exception {
        View affirm = open();
        assertEquals(View.VISIBLE, affirm.getVisibility());
        affirm.performClick();
        idleUntil(() -> affirm.getVisibility() == View.INVISIBLE);
        assertEquals(55.0, GoodsSession.serverStock("6901028001001"), 0);
        // The local goods take the new stock when the app next syncs them (the home tab does on show).
        RefreshHelper.getInstance().refreshProductListSilent();
        idleUntil(() -> ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001").getStock() == 55.0);

        View again = open();
        again.performClick();
        assertEquals("该订单已签收", ShadowToast.getTextOfLatestToast());
    }
}
