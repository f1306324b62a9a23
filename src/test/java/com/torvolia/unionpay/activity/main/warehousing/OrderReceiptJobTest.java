/*
 * Tests the cigarette-order receipt page, OrderGoodsFragment, hosted in a bare FragmentActivity.
 * Before each test an order dated today is added to GoodsRoutes. The fragment is committed with
 * commitNow so its views exist at once, then the test waits on its lists to fill. Confirming a
 * receipt is checked at the server, then locally after a goods refresh, and again when the page is
 * reopened. A second test withdraws an order and checks what the reloaded list shows.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import static com.torvolia.unionpay.mainv1.goods.GoodsSession.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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

/** The receipt of a cigarette order is confirmed: its goods go into stock, and the order then shows as signed for. */
public class OrderReceiptJobTest extends GoodsSession {

    @Before
    public void addAnOrder() {
        // The order date uses the yyyyMMdd form of today's date.
        GoodsRoutes.addCgtOrder("CO0001", new SimpleDateFormat("yyyyMMdd").format(new Date()), "6901028001001", 5);
    }

    /**
     * Each call builds a new host and fragment. It waits until the first order's goods list shows
     * its single row, then returns the confirm button.
     */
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
        // The button turns INVISIBLE once the receipt is accepted, which is the signal to read the
        // server stock.
        idleUntil(() -> affirm.getVisibility() == View.INVISIBLE);
        assertEquals(55.0, GoodsSession.serverStock("6901028001001"), 0);
        // The local goods take the new stock when the app next syncs them (the home tab does on show).
        RefreshHelper.getInstance().refreshProductListSilent();
        idleUntil(() -> ProductInfoDaoInstance.getInstance().getProdInfoByBarCode("6901028001001").getStock() == 55.0);

        // A new page loads the same order, now signed for, so another confirm only brings up the
        // already-signed toast.
        View again = open();
        again.performClick();
        assertEquals("该订单已签收", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedOrderGoneFromTheReloadedListLeavesTheFirstOrderShown() throws Exception {
        GoodsRoutes.addCgtOrder("CO0002", new SimpleDateFormat("yyyyMMdd").format(new Date()), "6901028002002", 2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderGoodsFragment receipts = new OrderGoodsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, receipts).commitNow();
        RecyclerView orders = host.findViewById(R.id.rv_data);
        idleUntil(() -> orders.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand so that its view holders exist.
        // Without this, findViewHolderForAdapterPosition(1) finds nothing to click.
        orders.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 800, 600);
        orders.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The second order is withdrawn while the page is hidden; showing it again reloads the list.
        GoodsRoutes.removeCgtOrder("CO0002");
        // Hiding and showing the fragment makes it load the order list again; CO0002 is already
        // gone at the server.
        host.getSupportFragmentManager().beginTransaction().hide(receipts).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(receipts).commitNow();
        TextView number = host.findViewById(R.id.tv_order_num);
        // With one order left, the order number label must end with CO0001, so a selection
        // pointing at the removed order is not kept.
        idleUntil(() -> orders.getAdapter().getItemCount() == 1 && number.getText().toString().endsWith("CO0001"));
    }
}
