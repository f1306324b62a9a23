/*
 * Drives the cigarette mall end to end through Session, which logs in before each test and closes
 * everything after it. openMall lays out the main menu, taps 商城 and waits until the goods list has
 * stopped changing. shown finds the visible fragment of a type anywhere in the fragment tree. list
 * waits until a RecyclerView has laid out an exact number of rows. The tests cover filling the
 * cart, submitting through the shortfall dialog, the remaining allowance, the open period order,
 * editing an order across tab switches, and losing the licence authorisation.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.cloud.shop.R;
import com.cloud.shop.databinding.DialogShoppingCarReplenishedBinding;
import com.cloud.shop.databinding.ItemQcOrderDetailsBinding;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.order.mall.CgtListFragment;
import com.torvolia.unionpay.mainv1.order.mall.ShoppingCarFragment;
import com.torvolia.unionpay.mainv1.order.order.OrderDetailsFragment;
import com.torvolia.unionpay.mainv1.order.order.OrderListFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.order.event.CgtAuthChangeEvent;
import com.torvolia.unionpay.mainv1.order.event.CgtViewChangeEvent;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The cigarette mall from its main-menu entry: goods into the cart, the order submitted, seen in the order list. */
@RunWith(RobolectricTestRunner.class)
public class CigaretteMallTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    /**
     * Depth-first over fm and the child managers of its added fragments. A fragment of the type
     * counts only while visible, so hidden pages of that type are passed over; returns the first
     * match or null.
     */
    static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T c = shown(f.getChildFragmentManager(), type);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    static MainV1Activity openMall() {
        MainV1Activity main = Session.open(MainV1Activity.class, null);
        // the main menu's 商城 entry
        RecyclerView menu = main.findViewById(R.id.menuRV);
        // RecyclerView binds no rows without a measure and layout pass, so the view holder at
        // position 4 would not exist; 200 px wide and up to 4000 px high lets every entry be laid
        // out.
        menu.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 200, menu.getMeasuredHeight());
        // Position 4 is expected to be 商城, and the title check on the next line makes a different
        // menu order fail right here.
        View mall = menu.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("商城", ((TextView) mall.findViewById(R.id.titleText)).getText().toString());
        mall.findViewById(R.id.itemLayout).performClick();
        // the page asks for its goods twice (at once and after the cart) and the first answer
        // already hides the loading dialog: wait until the list has stopped changing
        Object[] shownGood = {null};
        // When the first row object last changed; together with shownGood it detects a list that
        // is still being reloaded.
        long[] since = {0};
        Session.waitFor("the mall goods", () -> {
            CgtListFragment list = shown(main.getSupportFragmentManager(), CgtListFragment.class);
            RecyclerView rv = list == null ? null : list.getView().findViewById(R.id.rv);
            if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() != 3 || !Session.settled()) {
                return false;
            }
            // Reads the adapter's private data field and compares the first row by identity, so a
            // reload that supplies new row objects counts as a change even if the content is the
            // same.
            Object good = ((java.util.List<?>) ReflectionHelpers.getField(rv.getAdapter(), "data")).get(0);
            if (good != shownGood[0]) {
                shownGood[0] = good;
                since[0] = System.currentTimeMillis();
            }
            // True once the same first row has been held for more than 500 ms. For example, a row
            // seen at t=0 and still there at t=520 passes; a row replaced at t=300 restarts the
            // count from 300.
            return System.currentTimeMillis() - since[0] > 500;
        });
        return main;
    }

    /**
     * Lays the list out on every poll because rows become child views only on layout. It requires
     * both the adapter count and the child count to equal count, so all rows must fit in 1280 by
     * 4000 px.
     */
    static RecyclerView list(MainV1Activity main, Class<? extends Fragment> type, int id, int count) {
        Session.waitFor(type.getSimpleName() + " rows", () -> {
            Fragment f = shown(main.getSupportFragmentManager(), type);
            RecyclerView rv = f == null ? null : f.getView().findViewById(id);
            if (rv != null) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                rv.layout(0, 0, 1280, rv.getMeasuredHeight());
            }
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count;
        });
        // Looks the list up again once the wait has passed, when a visible fragment of the type is
        // sure to exist.
        return shown(main.getSupportFragmentManager(), type).getView().findViewById(id);
    }

    @Test
    public void goodsGoIntoTheCartAndTheSubmittedOrderShowsInTheList() {
        MainV1Activity main = openMall();
        RecyclerView goods = list(main, CgtListFragment.class, R.id.rv, 3);
        // two taps on the first row's "+": the limit is fetched, then the line goes to the cart
        View plus = goods.getChildAt(0).findViewById(R.id.tvDemand).findViewById(R.id.add_iv);
        plus.performClick();
        // the loading dialog covers the list until the cart has taken the line
        Session.waitFor("the limit", () -> !"-".equals(((TextView) goods.getChildAt(0).findViewById(R.id.limit_num)).getText().toString()) && Session.settled());
        plus.performClick();
        Session.waitFor("the cart totals", () -> "数量：2条".equals(((TextView) main.findViewById(R.id.tvTotalSize)).getText().toString()));

        main.findViewById(R.id.conShoppingCar).performClick();
        RecyclerView cart = list(main, ShoppingCarFragment.class, R.id.rv, 1);
        assertEquals("2", ((TextView) cart.getChildAt(0).findViewById(R.id.tvOrderNum).findViewById(R.id.num_tv)).getText().toString());

        // 提交订单: the shortfall dialog offers the period's goods; 一键补足 fills each to its quantity
        main.findViewById(R.id.tvSubmit).performClick();
        Session.waitFor("the shortfall dialog", () -> Session.dialogWith(R.id.rvReplenished) != null);
        // DataBindingUtil.bind takes the parent of rvReplenished as the dialog layout's root view.
        DialogShoppingCarReplenishedBinding shortfall = DataBindingUtil.bind((View) Session.dialogWith(R.id.rvReplenished).findViewById(R.id.rvReplenished).getParent());
        // The shortfall dialog must list three goods.
        assertEquals(3, shortfall.rvReplenished.getAdapter().getItemCount());
        shortfall.tvReplenished.performClick();
        Session.waitFor("the filled cart", () -> "一键补足成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Session.passClickGuard();
        shortfall.tvSub.performClick();
        Session.waitFor("the order details", () -> shown(main.getSupportFragmentManager(), OrderDetailsFragment.class) != null);

        // After this event the order list is expected, with exactly the one order just submitted
        // and a total of 17.
        EventBusInstance.getInstance().post(new CgtViewChangeEvent("5"));
        RecyclerView orders = list(main, OrderListFragment.class, R.id.recyclerView, 1);
        assertEquals("17", ((TextView) orders.getChildAt(0).findViewById(R.id.tvTotal)).getText().toString());
    }

    @Test
    public void anEmptiedCartShowsTheWholeAllowanceAgain() {
        MainV1Activity main = openMall();
        TextView allowance = main.findViewById(R.id.tvCurrentEnableNum);
        TextView size = main.findViewById(R.id.tvTotalSize);
        // The allowance reads 50条 with no goods, then 49 (without 条) after one carton, and
        // removing that carton must bring back exactly 50条.
        assertEquals("50条", allowance.getText().toString());
        list(main, CgtListFragment.class, R.id.rv, 3).getChildAt(0).findViewById(R.id.tvDemand).findViewById(R.id.add_iv).performClick();
        Session.waitFor("the carton", () -> "数量：1条".equals(size.getText().toString()) && Session.settled());
        assertEquals("49", allowance.getText().toString());
        list(main, CgtListFragment.class, R.id.rv, 3).getChildAt(0).findViewById(R.id.tvDemand).findViewById(R.id.dec_iv).performClick();
        Session.waitFor("the empty cart", () -> "数量：0条".equals(size.getText().toString()) && Session.settled());
        assertEquals("50条", allowance.getText().toString());
    }

    @Test
    public void theOpenPeriodOrderIsOfferedWhenTheMallOpensAndLeadsToItsDetails() {
        // Submits 3 cartons of this barcode before the mall opens, so openMall meets an open
        // period order and shows its notice dialog.
        String orderNo = Session.submitOrder("6901028002019", 3);

        MainV1Activity main = openMall();
        Session.waitFor("the period order notice", () -> Session.dialogWith(R.id.tv_pay) != null);
        Session.dialogWith(R.id.tv_pay).findViewById(R.id.tv_pay).performClick();
        Session.waitFor("the order details", () -> shown(main.getSupportFragmentManager(), OrderDetailsFragment.class) != null);
        OrderDetailsFragment details = shown(main.getSupportFragmentManager(), OrderDetailsFragment.class);
        RecyclerView lines = list(main, OrderDetailsFragment.class, R.id.rv, 1);
        ItemQcOrderDetailsBinding row = DataBindingUtil.bind(lines.getChildAt(0));
        assertEquals("6901028002019", row.tvBarcode.getText().toString());
        // The order number view must end with the submitted number; any text before it is not
        // checked.
        assertTrue(((TextView) details.getView().findViewById(R.id.tvOrderNo)).getText().toString().endsWith(orderNo));
    }

    @Test
    public void aChangedOrderKeepsItsCartEditsWhenTheMallIsShownAgain() {
        Session.submitOrder("6901028002019", 3);
        MainV1Activity main = openMall();
        Session.waitFor("the period order notice", () -> Session.dialogWith(R.id.tv_pay) != null);
        Session.dialogWith(R.id.tv_pay).findViewById(R.id.tv_pay).performClick();
        // 修改订单 only appears once the details page has loaded, so the test waits for tvOperate2 to
        // be shown before tapping it.
        Session.waitFor("修改订单", () -> main.findViewById(R.id.tvOperate2) != null && main.findViewById(R.id.tvOperate2).isShown());
        main.findViewById(R.id.tvOperate2).performClick();
        // the order's 3 cartons go into the cart, where one more is added
        RecyclerView cart = list(main, ShoppingCarFragment.class, R.id.rv, 1);
        View count = cart.getChildAt(0).findViewById(R.id.tvOrderNum);
        Session.waitFor("the order's cartons", () -> "3".equals(((TextView) count.findViewById(R.id.num_tv)).getText().toString()) && Session.settled());
        count.findViewById(R.id.add_iv).performClick();
        // The cart list is looked up again on every poll, so a row that was rebound after the tap
        // is still read.
        Session.waitFor("the added carton", () -> "4".equals(((TextView) list(main, ShoppingCarFragment.class, R.id.rv, 1).getChildAt(0).findViewById(R.id.tvOrderNum).findViewById(R.id.num_tv)).getText().toString()) && Session.settled());

        // away to 会员 and back: the cart still holds the 4 cartons
        EventBusInstance.getInstance().post(new TabChangeEvent("会员"));
        // The members page counts as reached once no visible ShoppingCarFragment is left in the
        // tree.
        Session.waitFor("the members page", () -> shown(main.getSupportFragmentManager(), ShoppingCarFragment.class) == null);
        EventBusInstance.getInstance().post(new TabChangeEvent("商城"));
        Session.passClickGuard();
        Session.waitFor("the cart again", Session::settled);
        // After returning to 商城 and settling, the cart must still show the edited count of 4, not
        // the order's 3.
        View again = list(main, ShoppingCarFragment.class, R.id.rv, 1).getChildAt(0).findViewById(R.id.tvOrderNum);
        assertEquals("4", ((TextView) again.findViewById(R.id.num_tv)).getText().toString());
    }

    @Test
    public void aLostLicenceBindingLeavesOnlyTheAuthorisationNotice() {
        MainV1Activity main = openMall();
        // Clearing the stored customer info and posting CgtAuthChangeEvent must leave tvFailAuth
        // shown and the goods list hidden.
        AppManager.putCgtCustInfo(null);
        EventBusInstance.getInstance().post(new CgtAuthChangeEvent());
        Session.waitFor("the authorisation notice", () -> main.findViewById(R.id.tvFailAuth).isShown());
        assertFalse(main.findViewById(R.id.rv).isShown());
    }
}
