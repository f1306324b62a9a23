/*
 * Puts NotCgtGoodManageFragment in a bare activity and waits until the session's synced
 * non-cigarette goods fill its three rows. It then checks the count and the piece and kg totals,
 * and checks that choosing the weight filter narrows the list to one row.
 */
package com.torvolia.unionpay.mainv1.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The non-cigarette goods list with its piece and kg totals, narrowed to the weighed goods. */
public class NotCgtGoodManageJobTest extends GoodsSession {

    @Test
    public void listsTheOtherGoodsWithTheirTotalsAndNarrowsToTheWeighedOnes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NotCgtGoodManageFragment.newInstance()).commitNow();
        RecyclerView rows = host.findViewById(R.id.recyclerView);
        // The list fills only after its data arrives, so the looper is polled until the three
        // goods are shown.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        String totals = ((TextView) host.findViewById(R.id.notCgtCountText)).getText().toString();
        assertTrue(totals, totals.contains("非烟商品数3种") && totals.contains("(合计140件,10.0kg)"));

        ((RadioButton) host.findViewById(R.id.weightRB)).setChecked(true);
        // This is checked right after setChecked without idling, so the narrowing has to happen
        // synchronously when the radio button changes.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
