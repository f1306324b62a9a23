/*
 * Fills rows of a BaseQuickAdapter, built on the layout id given to the constructor, with
 * SalesFlowEntity data: id, name, spec, price, quantity, a formatted sales sum, payment type text,
 * salesperson and time. Rows alternate between white and light grey backgrounds by adapter
 * position.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.torvolia.unionpay.coremodel.data.entities.SalesFlowEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import java.text.DecimalFormat;

public class SalesFlowAdapter extends BaseQuickAdapter<SalesFlowEntity, BaseViewHolder> {

    private Context context;

    public SalesFlowAdapter(int layoutId, Context context) {
        super(layoutId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesFlowEntity item) {
        // Even positions are white and odd ones light grey, so positions 0, 1, 2 give white, grey,
        // white.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.WHITE);
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        helper.setText(R.id.salesNum, item.getId())
                .setText(R.id.pro_name, item.getProduct_name())
                .setText(R.id.spec, item.getSpec())
                .setText(R.id.sales_prices, item.getPrice())
                .setText(R.id.sales_num, item.getQuantity());
        try {
            // The displayed sum comes from getSalesum, not from price times quantity. An empty
            // price or quantity shows "¥0.00" instead.
            if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.isEmpty(item.getQuantity())) {
                Float pr = Float.valueOf(item.getPrice());
                Float qn = Float.valueOf(item.getQuantity());
                Float v = Float.valueOf(item.getSalesum());
                // A sum of "12.5" is shown as "¥12.50".
                helper.setText(R.id.sales, "¥" + new DecimalFormat("0.00").format(v));
            } else {
                helper.setText(R.id.sales, "¥0.00");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        helper.setText(R.id.pay_type, item.getTranTypeTxt());
        helper.setText(R.id.salesperson, item.getUser_name());
        helper.setText(R.id.sales_time, item.getOperator_time());
    }

}
