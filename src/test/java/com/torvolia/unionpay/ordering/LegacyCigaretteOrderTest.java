/*
 * Walks the legacy ordering screens against the test server. WarehousingActivity's cigarette tab
 * opens a grid of price sections, and + and − on a cell move cartons into the ShopCartFragment
 * cart. A period order is paid by bank card through CgtOrderActivity, PayConfirmActivity and
 * OrderPayConfirmActivity. Lists are measured and laid out by hand before their rows are read,
 * because nothing draws them in the test. Each screen hop is followed through the intent the page
 * starts, which next reads once the page's requests have answered.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;
import com.torvolia.unionpay.activity.cust.CgtOrderActivity;
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.activity.order.OrderPayConfirmActivity;
import com.torvolia.unionpay.activity.order.OrderPaySucActivity;
import com.torvolia.unionpay.activity.order.PayConfirmActivity;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.remote.TasksRemoteDataSource;
import com.torvolia.unionpay.fragments.CigaretteOrderFragment;
import com.torvolia.unionpay.fragments.ShopCartFragment;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The legacy ordering page checks the licence holder, shows the cigarettes grouped under the price sections and takes + / − on a cell into its cart; its bank pay of the period order. */
@RunWith(RobolectricTestRunner.class)
public class LegacyCigaretteOrderTest {

    @Before
    public void setUp() {
        Session.login();
        // the page opens a legacy cart saved on the device (an earlier test's) instead of the grid: none is saved here
        AppManager.putOrderDetailInfo(null);
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    @Test
    public void theLicenceHolderOrdersFromTheSectionedCigaretteGrid() {
        // An empty Intent is passed, so the page opens with no extras.
        WarehousingActivity page = Session.open(WarehousingActivity.class, new Intent());
        RecyclerView menu = page.findViewById(R.id.rv_mess_type);
        Session.waitFor("the customer check", () -> {
            menu.measure(0, 0);
            menu.layout(0, 0, 300, 2000);
            // Four entries in the side menu mean the customer check has answered; index 2 is the
            // tab that opens the cigarette grid.
            return menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4 && menu.getChildCount() == 4;
        });
        menu.getChildAt(2).findViewById(R.id.tv_goods_type).performClick();
        Session.waitFor("the cigarette grid", () -> {
            CigaretteOrderFragment grid = CigaretteMallTest.shown(page.getSupportFragmentManager(), CigaretteOrderFragment.class);
            RecyclerView rv = grid == null ? null : grid.getView().findViewById(R.id.rv_list);
            // At least six rows are needed: the three section headers and the three seeded goods
            // that fall under them.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 6;
        });
        CigaretteOrderFragment grid = CigaretteMallTest.shown(page.getSupportFragmentManager(), CigaretteOrderFragment.class);
        RecyclerView rv = grid.getView().findViewById(R.id.rv_list);
        // the sections are the price filters, each heading only the goods whose price falls in it
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        StringBuilder seen = new StringBuilder();
        for (Object row : rows) {
            com.torvolia.unionpay.coremodel.data.entities.OrderSection s = (com.torvolia.unionpay.coremodel.data.entities.OrderSection) row;
            // Headers print as "|name:" and goods as "name,", so the joined string records both
            // the order of the rows and the section each good sits under.
            seen.append(s.isHeader ? "|" + s.header + ":" : s.t.getProductName() + ",");
        }
        // The first section is empty, so position 0 is its header, position 1 is the 100-200
        // header and position 2 is the first good, which is why the cells below use 2.
        assertEquals("|100元以下:|100-200元:示例香烟(硬)条,示例香烟(软)条,|200元以上:示例细支香烟条,", seen.toString());

        // + on the first cigarette's cell: its limit is fetched, then a carton goes into the cart; + again and − once
        cell(rv, 2, R.id.add_iv).performClick();
        // Waits on the cart badge, since the first + goes through the limit request before the
        // carton is added.
        Session.waitFor("the first carton", () -> "1".equals(((TextView) page.findViewById(R.id.cart_msg_point_num)).getText().toString()));
        // The second + and the − are checked at once with no wait, so these taps change the cell
        // count without waiting on a request.
        cell(rv, 2, R.id.add_iv).performClick();
        assertEquals("2", ((TextView) cell(rv, 2, R.id.num_tv)).getText().toString());
        cell(rv, 2, R.id.dec_iv).performClick();
        assertEquals("1", ((TextView) cell(rv, 2, R.id.num_tv)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.cart_msg_point_num)).getText().toString());

        // the cart holds that one carton
        page.findViewById(R.id.shopping_cart).performClick();
        Session.waitFor("the cart", () -> CigaretteMallTest.shown(page.getSupportFragmentManager(), ShopCartFragment.class) != null);
        RecyclerView cart = CigaretteMallTest.shown(page.getSupportFragmentManager(), ShopCartFragment.class).getView().findViewById(R.id.rv_list);
        // layOut is called on each poll because the cart's rows only become children once they are
        // laid out.
        Session.waitFor("the cart line", () -> layOut(cart).getChildCount() == 1);
        View line = layOut(cart).getChildAt(0);
        assertEquals("示例香烟(硬)条", ((TextView) line.findViewById(R.id.pro_inf)).getText().toString());
        assertEquals("1", ((TextView) line.findViewById(R.id.num_tv)).getText().toString());
    }

    @Test
    public void aTapOnTheCellAfterItsPlusLeavesTheCountAsItIs() {
        WarehousingActivity page = Session.open(WarehousingActivity.class, new Intent());
        RecyclerView menu = page.findViewById(R.id.rv_mess_type);
        Session.waitFor("the customer check", () -> {
            menu.measure(0, 0);
            menu.layout(0, 0, 300, 2000);
            return menu.getChildCount() == 4;
        });
        menu.getChildAt(2).findViewById(R.id.tv_goods_type).performClick();
        Session.waitFor("the cigarette grid", () -> {
            CigaretteOrderFragment grid = CigaretteMallTest.shown(page.getSupportFragmentManager(), CigaretteOrderFragment.class);
            RecyclerView rv = grid == null ? null : grid.getView().findViewById(R.id.rv_list);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 6;
        });
        RecyclerView rv = CigaretteMallTest.shown(page.getSupportFragmentManager(), CigaretteOrderFragment.class).getView().findViewById(R.id.rv_list);
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        cell(rv, 2, R.id.add_iv).performClick();
        Session.waitFor("the first carton", () -> "1".equals(((TextView) cell(rv, 2, R.id.num_tv)).getText().toString()));
        // the cell body only fetches the limit again; its answer redraws the row
        Object before = rows.get(2);
        cell(rv, 2, R.id.root_layout).performClick();
        Session.waitFor("the limit", () -> rows.get(2) != before);
        assertEquals("1", ((TextView) cell(rv, 2, R.id.num_tv)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.cart_msg_point_num)).getText().toString());
    }

    /** The view of a grid cell as it shows now (a tap redraws the cell). */
    private static View cell(RecyclerView rv, int position, int id) {
        // findViewByPosition only finds rows that are laid out, so the list is laid out first; a
        // row that is still off screen would give null here.
        return layOut(rv).getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /** The list laid out whole, as on the shop's wide screen. */
    private static RecyclerView layOut(RecyclerView rv) {
        // Width is fixed at 1280 and height may grow to 4000, and the layout then uses the
        // measured height, so every row of a short list is bound at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1280, rv.getMeasuredHeight());
        return rv;
    }

    @Test
    public void theBankQuickPayOfThePeriodOrderStaysUnpaidUntilThePaymentIsMade() {
        // Submits three cartons and keeps the order number, which the server is later told is
        // paid.
        String orderNo = Session.submitOrder("6901028002019", 3);
        // A one-element array lets the callback hand its result out of the anonymous class.
        OrderDetail[] period = {null};
        TasksRemoteDataSource.getInstance().getRemoteData(new RequestParams("custCode", Session.CUST_CODE), HttpContants.GET_ORDERS_BY_PRIOD_URL,
                new TasksDataSource.LoadDataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        period[0] = AppManager.getGson().fromJson((String) data, OrderDetail.class);
                    }

                    @Override
                    public void onDataNotAvailable(Object code, String msg) {
                        // A failed load fails the test from inside the callback.
                        throw new AssertionError(msg);
                    }
                });
        Session.waitFor("the period order", () -> period[0] != null);

        // the period check passes the order on to the pay page, where a bound card is picked
        Intent toPay = next(Session.open(CgtOrderActivity.class, new Intent().putExtra("OrderDetail", period[0])));
        assertEquals(PayConfirmActivity.class.getName(), toPay.getComponent().getClassName());
        PayConfirmActivity cards = Session.open(PayConfirmActivity.class, toPay);
        RecyclerView rv = cards.findViewById(R.id.rv_card);
        Session.waitFor("the bound cards", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            return rv.getChildCount() == 2;
        });
        // Two bound cards are listed and the first is picked. The intent that choice starts is fed
        // back into CgtOrderActivity, which then leads on to the confirm page.
        rv.getChildAt(0).performClick();
        Intent confirm = next(Session.open(CgtOrderActivity.class, next(cards)));
        assertEquals(OrderPayConfirmActivity.class.getName(), confirm.getComponent().getClassName());

        // the SMS code reaches the card's phone; the payment is refused while the order is unpaid
        OrderPayConfirmActivity page = Session.open(OrderPayConfirmActivity.class, confirm);
        page.findViewById(R.id.get_vyf_code).performClick();
        // The test server keeps the code it sends to the card's phone, and the test reads it from
        // there to fill the field.
        Session.waitFor("the SMS code", () -> ShopServer.smsCode("13800000001") != null);
        ((EditText) page.findViewById(R.id.vyf_tv)).setText(ShopServer.smsCode("13800000001"));
        page.findViewById(R.id.commit_tv).performClick();
        // While the order is still unpaid, the commit ends in a toast that starts with 订单未支付.
        Session.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("订单未支付"));

        ShopServer.markPaid(orderNo);
        // Once the order is marked paid, the confirm page is opened afresh from the same intent
        // and the same SMS code is used again.
        OrderPayConfirmActivity again = Session.open(OrderPayConfirmActivity.class, confirm);
        ((EditText) again.findViewById(R.id.vyf_tv)).setText(ShopServer.smsCode("13800000001"));
        again.findViewById(R.id.commit_tv).performClick();
        Session.waitFor("the paid order", () -> again.isFinishing());
        // Finishing alone is not enough; the page must also have started the pay-success screen.
        assertEquals(OrderPaySucActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen the page started, after its requests have answered. */
    private static Intent next(android.app.Activity page) {
        Intent[] started = {null};
        // The assignment inside the condition stores the intent on the poll that finds it, so the
        // wait ends as soon as the page has started a screen.
        Session.waitFor("the next screen", () -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        return started[0];
    }
}
