/*
 * Checks the retailer score page on the main screen's 经营 tab. After login it waits for 19 score
 * rows and a total of 40, then switches the radio group to deductions and reads the first bound
 * row. The second test opens the separate score activity from the 其他 tab's grid, checks the same
 * figures and its layout, and destroys it. It then confirms that the 经营 tab's own score page still
 * answers its radio group. setUp clears the static fragment field so each test builds the page
 * anew.
 */
package com.torvolia.unionpay.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.ScoreFragment;
import com.torvolia.unionpay.home.MyGigaretteIntegralActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The 经营 tab opens on the retailer score, which shows yesterday's score of the bound licence. */
@RunWith(RobolectricTestRunner.class)
public class RetailerScoreTest {

    @Before
    public void setUp() {
        Session.login();
        // the page is one instance for the whole app: a new app starts without it
        ReflectionHelpers.setStaticField(ScoreFragment.class, "fragment", null);
    }

    @After
    public void tearDown() {
        Session.closeAll();
    }

    @Test
    public void yesterdaysScoreOfTheBoundLicenceShows() {
        MainV1Activity main = Session.open(MainV1Activity.class, null);
        EventBusInstance.getInstance().post(new TabChangeEvent("经营"));
        // seven normal, five bonus and seven deduction rows; the total leaves out the cancelled deduction
        CigaretteMallTest.list(main, ScoreFragment.class, R.id.rv_data, 19);
        // The total text is compared exactly, with no stripping, so any prefix or unit in the
        // label would fail the check.
        assertEquals("40", ((TextView) main.findViewById(R.id.tv_shop_sorce)).getText().toString());

        ((RadioGroup) main.findViewById(R.id.rg_choice)).check(R.id.rb_deduct_marks);
        RecyclerView rows = CigaretteMallTest.list(main, ScoreFragment.class, R.id.rv_data, 7);
        // Builds and binds a holder by hand for position 0 instead of reading a laid-out child, so
        // the check of the first deduction name does not depend on layout.
        RecyclerView.ViewHolder first = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(first, 0);
        assertEquals("IP地址变动", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theOtherGridsScoreOpensAfterTheOperationsTabShowedIt() {
        MainV1Activity main = Session.open(MainV1Activity.class, null);
        EventBusInstance.getInstance().post(new TabChangeEvent("经营"));
        CigaretteMallTest.list(main, ScoreFragment.class, R.id.rv_data, 19);
        EventBusInstance.getInstance().post(new TabChangeEvent("其他"));
        // The grid view only exists once the 其他 tab has built its page, so it is polled rather
        // than clicked at once.
        Session.waitFor("the 其他 grid", () -> main.findViewById(R.id.ll_kuaidai) != null);
        main.findViewById(R.id.ll_kuaidai).performClick();

        // The click only records the started intent. Robolectric's buildActivity with setup then
        // creates, starts and resumes the score screen from that intent, and the same controller
        // tears it down afterwards.
        ActivityController<MyGigaretteIntegralActivity> screen = Robolectric.buildActivity(MyGigaretteIntegralActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MyGigaretteIntegralActivity score = screen.get();
        Session.waitFor("the score rows", () -> ((RecyclerView) score.findViewById(R.id.rv_data)).getAdapter().getItemCount() == 19);
        assertEquals("40", ((TextView) score.findViewById(R.id.tv_shop_sorce)).getText().toString());
        // below the title bar, the page has room to show
        assertTrue(score.findViewById(R.id.fl_container).getHeight() > 0);
        // The screen is paused, stopped and destroyed before returning to 经营, so the last step
        // checks the tab's fragment after that screen is gone.
        screen.pause().stop().destroy();

        // the 经营 page keeps its own score page
        EventBusInstance.getInstance().post(new TabChangeEvent("经营"));
        ((RadioGroup) main.findViewById(R.id.rg_choice)).check(R.id.rb_deduct_marks);
        CigaretteMallTest.list(main, ScoreFragment.class, R.id.rv_data, 7);
    }
}
