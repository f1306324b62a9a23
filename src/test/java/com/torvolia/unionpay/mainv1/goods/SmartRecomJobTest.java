/*
 * Opens 智能推荐 from the home page of the main screen and checks which cigarettes each price band
 * lists. After each band's loading dialog closes, the goods list is read as product names: empty
 * for the first band, and two named cigarettes after the second band is tapped.
 */
package com.torvolia.unionpay.mainv1.goods;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.torvolia.unionpay.mainv1.activity.SmartRecomActivity;
import com.torvolia.unionpay.shell.Shell;
import com.torvolia.unionpay.widget.LoadingDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** 智能推荐 on the home page lists the on-shelf cigarettes in stock of the price band picked. */
public class SmartRecomJobTest extends GoodsSession.OnMainScreen {

    /**
     * Casts each adapter item to ProductInfo; the list is expected to hold only products.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object good : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((ProductInfo) good).getProdName());
        }
        return names;
    }

    @Test
    public void aPriceBandListsTheCigarettesPricedInIt() {
        main.getSupportFragmentManager().findFragmentByTag("首页").getView().findViewById(R.id.recommendLayout).performClick();
        // Shell takes the activity main started next and opens it.
        SmartRecomActivity recom = Shell.open(SmartRecomActivity.class, Shell.nextScreen(main));
        RecyclerView goods = recom.findViewById(R.id.goodRV);
        // The first band loads when the screen opens; its result counts as in once the loading
        // dialog is gone.
        Shell.waitFor("the 0-10 band", () -> Shell.shownDialog(LoadingDialog.class) == null);
        // No good in stock on the shelf falls in the first band.
        assertEquals(List.of(), names(goods));

        RecyclerView bands = recom.findViewById(R.id.priceRV);
        // Scrolling and then laying out a 1000 by 100 px strip makes the view holder at position 1
        // exist, so it can be tapped.
        bands.scrollToPosition(1);
        bands.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bands.layout(0, 0, 1000, 100);
        bands.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shell.waitFor("the 10-20 band", () -> Shell.shownDialog(LoadingDialog.class) == null);
        // The order matters: both cigarettes in the band, in the order the list shows them.
        assertEquals(List.of("示例香烟(硬)", "示例香烟(软)"), names(goods));
    }
}
