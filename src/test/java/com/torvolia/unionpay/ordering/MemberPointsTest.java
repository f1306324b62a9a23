/*
 * Drives the member list and point-exchange screens under Robolectric, with a session that setUp
 * logs in before each test and tearDown closes after it. The rows helper lays out a RecyclerView
 * and polls until its adapter holds the expected number of data items, so the clicks that follow
 * find real child views. One test checks that picking a member finishes the list with the phone as
 * a result extra. Another goes from a member's points button through the goods page, the confirm
 * dialog and the SMS code to the exchange, then checks the balance through IntegralService and the
 * records screen. The last checks the length cap of the code field.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.torvolia.unionpay.activity.MemberListActivity;
import com.torvolia.unionpay.activity.storemanager.IntegralShopRecordActivity;
import com.torvolia.unionpay.integralgoodexchange.RedeemIntegralGoodsActivity;
import com.torvolia.unionpay.model.service.IntegralService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** The cashier picks a member (extra_phone back), and a member redeems points with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen opened below starts signed in.
        Session.login();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so activities left open do not
        // carry into the next test.
        Session.closeAll();
    }

    /**
     * Returns the list with the given id once it holds count data items and at least that many
     * laid-out children, polling through Session.waitFor.
     */
    private static RecyclerView rows(Activity page, int id, int count) {
        RecyclerView rv = page.findViewById(id);
        Session.waitFor(count + " rows", () -> {
            // A measure and layout pass in a fixed 1280 by 2000 box makes the list create child
            // views; without it getChildAt below would have nothing to click.
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            // the list's adapter may add a load-more row after the data
            int size = rv.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size()
                    : rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
            // Both the data size and the attached children must reach count, and the -1 used for a
            // missing adapter never matches.
            return size == count && rv.getChildCount() >= count;
        });
        return rv;
    }

    @Test
    public void theCashiersMemberPickReturnsThePhone() {
        MemberListActivity page = Session.open(MemberListActivity.class, new Intent());
        RecyclerView rv = rows(page, R.id.rv_list, 2);
        rv.getChildAt(0).performClick();
        Dialog face = ShadowDialog.getLatestDialog();
        // Only confirming the dialog that the row click opened returns the pick, after which the
        // page must be finishing with the first member's phone.
        face.findViewById(R.id.tv_notice_sure).performClick();
        assertTrue(page.isFinishing());
        assertEquals("13900000001", shadowOf(page).getResultIntent().getStringExtra("extra_phone"));
    }

    @Test
    public void pointsAreRedeemedWithTheSmsCode() {
        MemberListActivity list = Session.open(MemberListActivity.class, new Intent());
        RecyclerView members = rows(list, R.id.rv_list, 2);
        members.getChildAt(0).findViewById(R.id.mp_score).performClick();
        Intent redeem = shadowOf(list).getNextStartedActivity();
        assertEquals(RedeemIntegralGoodsActivity.class.getName(), redeem.getComponent().getClassName());

        RedeemIntegralGoodsActivity page = Session.open(RedeemIntegralGoodsActivity.class, redeem);
        RecyclerView goods = rows(page, R.id.list, 2);
        goods.getChildAt(0).findViewById(R.id.exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.textView28).performClick();
        // Clicking the code button makes ShopServer hold a code for the member's phone; the next
        // wait then requires the button label to differ from its initial text.
        Session.waitFor("the SMS code", () -> ShopServer.smsCode("13900000001") != null);
        Session.waitFor("the countdown", () -> !"获取验证码".equals(((android.widget.TextView) confirm.findViewById(R.id.textView28)).getText().toString()));
        ((EditText) confirm.findViewById(R.id.verificationCodeView)).setText(ShopServer.smsCode("13900000001"));
        // Typing the code alone must start the exchange, seen as a newer dialog holding button5
        // replacing the confirm dialog.
        Session.waitFor("the exchange", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.button5) != null);

        // the points paid for one bottle of water (20) are gone, and the exchange is among the records
        Integer[] left = {null};
        // The one-element array carries the balance out of the subscriber to the wait below, and
        // an error fails the test as an AssertionError.
        IntegralService.getUserIntegral("M001").subscribe(n -> left[0] = n, e -> {
            throw new AssertionError(e);
        });
        Session.waitFor("the member's points", () -> left[0] != null);
        assertEquals(300, (int) left[0]);
        IntegralShopRecordActivity records = Session.open(IntegralShopRecordActivity.class, null);
        RecyclerView rv = records.findViewById(R.id.swipe_target);
        // The records screen must list three entries once the exchange is done.
        Session.waitFor("the records", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theCodeFieldHoldsNoMoreThanItsBoxes() {
        MemberListActivity page = Session.open(MemberListActivity.class, new Intent());
        EditText code = LayoutInflater.from(page).inflate(R.layout.dialog_point_exchange_confirm, null).findViewById(R.id.verificationCodeView);
        code.setText("1234567");
        // Seven digits typed, six kept: the field accepts no more characters than the code has
        // boxes.
        assertEquals("123456", code.getText().toString());
    }
}
