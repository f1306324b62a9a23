/*
 * Drives the member list screen against the server started by Session.login. It waits for two
 * listed members, filters them to one by phone number, edits that member through the modify
 * dialog, and then waits for the row to show the new name and sex. A second test reaches the same
 * list through the main screen by posting a tab change on the app's event bus. Each test logs in
 * first and closes every opened screen afterwards, so no activity stays open from one test to the
 * next.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.activity.memberlist.MemberActivity;
import com.torvolia.unionpay.activity.memberlist.MemberListFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.mainv1.view.MainHeadView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The member list (from the main screen's 会员 tab), searched by phone, and a member edited through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Before
    public void setUp() {
        Session.login();
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    /**
     * Forces a measure and layout on each poll because a RecyclerView only creates child views
     * during layout, so without it getChildCount stays 0 even when the adapter has rows. The check
     * passes only when the adapter count and the laid-out child count both equal count. The
     * 2000-pixel height leaves room for every expected row.
     */
    private static RecyclerView rows(MemberActivity page, int count) {
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        Session.waitFor(count + " members", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count;
        });
        return rv;
    }

    @Test
    public void membersAreListedSearchedAndEdited() {
        MemberActivity page = Session.open(MemberActivity.class, null);
        rows(page, 2);
        // Strips every non-digit from the count label, so only the number is compared, whatever
        // text surrounds it.
        assertEquals("2", ((TextView) page.findViewById(R.id.memberCountText)).getText().toString().replaceAll("\\D", ""));

        ((EditText) page.findViewById(R.id.phoneEdit)).setText("13900000002");
        page.findViewById(R.id.searchText).performClick();
        RecyclerView rv = rows(page, 1);

        MainHeadView.isOnline = true;
        rv.getChildAt(0).findViewById(R.id.tv_modify).performClick();
        // The edit dialog is taken as the most recently shown one, so no other dialog may open
        // between the modify tap and this call.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.mdf_name)).setText("赵先生");
        ((TextView) edit.findViewById(R.id.mdf_age)).setText("36");
        edit.findViewById(R.id.rb_male).performClick();
        edit.findViewById(R.id.tv_notice_sure).performClick();
        Session.waitFor("the edited member", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1280, 2000);
            return rv.getChildCount() == 1
                    && "赵先生".equals(((TextView) rv.getChildAt(0).findViewById(R.id.user_name)).getText().toString())
                    && "男".equals(((TextView) rv.getChildAt(0).findViewById(R.id.user_sex)).getText().toString());
        });
    }

    @Test
    public void theMembersTabOfTheMainScreenListsTheMembers() {
        MainV1Activity main = Session.open(MainV1Activity.class, null);
        EventBusInstance.getInstance().post(new TabChangeEvent("会员"));
        // The member list lives in MemberListFragment inside the main screen, so the rows are
        // looked up through CigaretteMallTest.list with that fragment class.
        CigaretteMallTest.list(main, MemberListFragment.class, R.id.recyclerView, 2);
        assertEquals("2", ((TextView) main.findViewById(R.id.memberCountText)).getText().toString().replaceAll("\\D", ""));
    }
}
