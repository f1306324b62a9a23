/*
 * Shows a ranked product list, one row per ScreenSaverInfo with its rank number and product name.
 * The rank badge is styled by rank: ranks 1 to 3 get white text, each on its own background, and
 * every other rank gets black text on one shared background. BaseQuickAdapter inflates the layout
 * passed to the constructor and calls convert for each bound item.
 */
package com.torvolia.unionpay.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ScreenSaverInfo;

@Deprecated
public class ScreenCigaretteAdapter extends BaseQuickAdapter<ScreenSaverInfo, BaseViewHolder> {

    /**
     * The base adapter inflates this layout id for every row.
     */
    public ScreenCigaretteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenSaverInfo item) {
        TextView ranking = (TextView) helper.getView(R.id.tv_ranking);

        // TextUtils.isEmpty is true for both null and "", so such rows are left untouched and
        // their views keep whatever they last showed.
        if(TextUtils.isEmpty(item.getProductName()))return;

        // For example, index 2 gives white text on bg_screen2, while index 0 or 7 falls to the
        // default and gets black text on bg_screen4.
        switch (item.getIndex()) {

            case 1:
                ranking.setTextColor(Color.parseColor("#FFFFFF"));
                ranking.setBackgroundResource(R.drawable.bg_screen1);
                break;
            case 2:
                ranking.setTextColor(Color.parseColor("#FFFFFF"));
                ranking.setBackgroundResource(R.drawable.bg_screen2);

                break;
            case 3:
                ranking.setTextColor(Color.parseColor("#FFFFFF"));
                ranking.setBackgroundResource(R.drawable.bg_screen3);
                break;

            default:
                ranking.setTextColor(Color.parseColor("#000000"));
                ranking.setBackgroundResource(R.drawable.bg_screen4);
                break;
        }
        // Appending "" passes the index as text, not as an int the holder could treat as a string
        // resource id.
        helper.setText(R.id.tv_ranking, item.getIndex() + "");
        helper.setText(R.id.tv_productName, item.getProductName());
    }
}
