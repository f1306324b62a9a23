/*
 * Drives the mall screen of MainV1Activity to check three order rules. A good's limit caps the
 * booked quantity. The cart's checkRule refuses totals below the minimum or above the allowance
 * with a notice dialog. A submit before the order period opens ends in a toast giving the time
 * left. tapPlus, row and openCart all poll through Session.waitFor, since the rows and the cart
 * fill in as the server answers.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.order.mall.CgtListFragment;
import com.torvolia.unionpay.mainv1.order.mall.ShoppingCarFragment;
import com.torvolia.unionpay.manager.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules ordering rests on: the per-good limit, the org order rule and the order-time window. */
@RunWith(RobolectricTestRunner.class)
public class CigaretteOrderRulesTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    /** Taps "+" on the mall row of the named good n times; returns the row. */
    private static View tapPlus(MainV1Activity main, String name, int n) {
        for (int i = 0; i < n; i++) {
            // the list rebinds its rows as the answers come in, so the row is looked up for each tap
            row(main, name).findViewById(R.id.tvDemand).findViewById(R.id.add_iv).performClick();
            // the loading dialog covers the list until the cart has taken the line
            Session.waitFor("the limit", () -> !"-".equals(((TextView) row(main, name).findViewById(R.id.limit_num)).getText().toString()) && Session.settled());
        }
        return row(main, name);
    }

    /**
     * Scans only the rows now attached to the goods list and matches the tvName text exactly; it
     * returns null when no attached row shows that name.
     */
    private static View row(MainV1Activity main, String name) {
        RecyclerView goods = CigaretteMallTest.list(main, CgtListFragment.class, R.id.rv, 3);
        for (int i = 0; i < goods.getChildCount(); i++) {
            if (name.equals(((TextView) goods.getChildAt(i).findViewById(R.id.tvName)).getText().toString())) {
                return goods.getChildAt(i);
            }
        }
        return null;
    }

    private static ShoppingCarFragment openCart(MainV1Activity main, int lines) {
        // Waits until the cart badge shows the expected number of lines, so the click opens a cart
        // that already holds them.
        Session.waitFor("the cart count", () -> String.valueOf(lines).equals(((TextView) main.findViewById(R.id.tvShoppingCarSize1)).getText().toString()));
        main.findViewById(R.id.conShoppingCar).performClick();
        CigaretteMallTest.list(main, ShoppingCarFragment.class, R.id.rv, lines);
        return CigaretteMallTest.shown(main.getSupportFragmentManager(), ShoppingCarFragment.class);
    }

    private static String lastDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the notice title of the latest dialog, which is where checkRule's refusal text
        // shows up.
        return ((TextView) d.findViewById(R.id.tv_notice_title)).getText().toString();
    }

    @Test
    public void theBookedQuantityIsCutToTheGoodsLimitWhileTheDemandIsKept() {
        MainV1Activity main = CigaretteMallTest.openMall();
        // Three taps against a limit of 2: the demand counter keeps 3 while the booked quantity
        // stops at 2.
        View row = tapPlus(main, "示例细支香烟条", 3);
        Session.waitFor("the booked quantity", () -> "2".equals(((TextView) row.findViewById(R.id.tvOrderNum)).getText().toString()));
        assertEquals("2", ((TextView) row.findViewById(R.id.limit_num)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tvDemand).findViewById(R.id.num_tv)).getText().toString());
    }

    @Test
    public void theOrgRuleRefusesTooLittleAndMoreThanTheAllowance() {
        MainV1Activity main = CigaretteMallTest.openMall();
        tapPlus(main, "示例香烟(软)条", 1);
        ShoppingCarFragment cart = openCart(main, 1);
        // checkRule(2, 0, 2) passes only once the org rule has loaded, with 2 as the smallest
        // total it accepts; the checks below rely on that loaded rule.
        Session.waitFor("the rule", () -> cart.checkRule(2, 0, 2));

        assertFalse(cart.checkRule(1, 0, 1));
        assertEquals("提交失败，烟品总订购量未达到2", lastDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // 51 is one over the allowance of 50 that the notice names.
        assertFalse(cart.checkRule(51, 0, 51));
        assertEquals("当前已订购51,只可订50", lastDialogText());
        ShadowDialog.getLatestDialog().dismiss();
        // A zero total is refused with its own notice.
        assertFalse(cart.checkRule(0, 0, 0));
        assertEquals("订购量为0，不能提交", lastDialogText());
    }

    @Test
    public void anOrderBeforeThePeriodOpensIsRefusedWithTheTimeLeft() {
        CgtCustInfo cust = AppManager.getCgtCustInfo();
        // The period begins two days from today at 08:00. From any time today that leaves between
        // about 1 day 8 hours and 2 days 8 hours, so the days print as 1 or 2, which the pattern
        // at the end accepts.
        cust.setBeginDate(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 2 * 86400_000L)));
        cust.setOrderBeginTime("08:00");
        AppManager.putCgtCustInfo(cust);
        MainV1Activity main = CigaretteMallTest.openMall();
        tapPlus(main, "示例香烟(硬)条", 2);
        tapPlus(main, "示例香烟(软)条", 1);
        openCart(main, 2);
        main.findViewById(R.id.tvSubmit).performClick();
        Session.waitFor("the shortfall dialog", () -> Session.dialogWith(R.id.rvReplenished) != null);
        // tvSub on the shortfall dialog carries the submit on, and the submit then meets the
        // order-time check.
        Session.dialogWith(R.id.rvReplenished).findViewById(R.id.tvSub).performClick();
        Session.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("后可订烟"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("[12]天\\d+小时\\d+分后可订烟"));
    }
}
