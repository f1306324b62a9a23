/*
 * Binds report menu rows. Rows whose isEffect is true are highlighted with the title colour on the
 * text and the left line over a grey background. Other rows get grey text on white. Both branches
 * set all three properties, so a recycled row never keeps the other state.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;

import com.torvolia.unionpay.coremodel.data.entities.ReportsMenuEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

/**
 * The context is needed only to resolve the title colour resource.
 */
public class ReportsNewAdapter extends BaseQuickAdapter<ReportsMenuEntity, BaseViewHolder> {

    private Context context;

    public ReportsNewAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportsMenuEntity item) {
        helper.setText(R.id.tv_goods_type, item.getMenu_name());
        if (item.isEffect()) {
            int color = context.getResources().getColor(R.color.color_title);
            helper.setTextColor(R.id.tv_goods_type, color);
            helper.setBackgroundColor(R.id.v_left_line, color);
            helper.setBackgroundColor(R.id.tv_goods_type, Color.parseColor("#FFE1E2E6"));
        } else {
            helper.setTextColor(R.id.tv_goods_type, Color.parseColor("#FF808080"));
            helper.setBackgroundColor(R.id.v_left_line, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.tv_goods_type, Color.parseColor("#ffffff"));
        }
    }
}
