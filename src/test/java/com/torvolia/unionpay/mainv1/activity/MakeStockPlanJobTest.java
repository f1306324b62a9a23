/*
 * Follows the take tab through to the goods picker: a tap on the plan text starts
 * MakeStockPlanActivity, whose confirm with the single-goods option starts SelectGoodActivity.
 * Each activity is built from the intent the one before it started, as Robolectric records it, so
 * the screens are chained by hand. The picker should list six goods, and confirming with none
 * picked only shows a toast.
 */
package com.torvolia.unionpay.mainv1.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.goods.GoodsSession;
import com.torvolia.unionpay.mainv1.goods.MakeStockCgtFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** From the take tab, a take plan for single goods opens the goods picker, which lists the shop's goods and wants a pick. */
public class MakeStockPlanJobTest extends GoodsSession {

    @Test
    public void aSingleGoodsPlanOpensThePickerOfTheShopsGoods() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MakeStockCgtFragment()).commitNow();
        host.findViewById(R.id.makePlanText).performClick();
        // The intent the fragment's host started is read back from Robolectric and used to build
        // the plan page.
        Intent planned = shadowOf(host).getNextStartedActivity();
        MakeStockPlanActivity plan = Robolectric.buildActivity(MakeStockPlanActivity.class, planned).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle(); // the spinners report their first entries
        ((RadioButton) plan.findViewById(R.id.singleRB)).setChecked(true);
        plan.findViewById(R.id.sureBtn).performClick();

        Intent picking = shadowOf(plan).getNextStartedActivity();
        SelectGoodActivity picker = Robolectric.buildActivity(SelectGoodActivity.class, picking).setup().get();
        // The picker lists all six of the shop's goods.
        assertEquals(6, ((RecyclerView) picker.findViewById(R.id.goodRV)).getAdapter().getItemCount());
        // Confirming with nothing selected must refuse with a toast and go no further.
        picker.findViewById(R.id.sureText).performClick();
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
    }
}
