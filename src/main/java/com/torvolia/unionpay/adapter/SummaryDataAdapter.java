/*
 * Shows per-product sales summary rows and appends a total row. addAll replaces the rows and sums
 * each item's total price and profit amount as floats. It then adds one final SummaryProdInfo
 * labelled 合计 that carries the sales sum. convert writes an item's fields into the row's columns,
 * with an index column one above the holder's position.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;

import com.torvolia.unionpay.bean.SummaryProdInfo;
import com.cloud.shop.R;

import java.util.List;

/**
 * 销售额数据适配器
 */

public class SummaryDataAdapter extends CommonAdapter<SummaryProdInfo> {

    /**
     * Both are reset at each addAll, and only saleSumPrice is placed in the total row.
     */
    private float benifitSumPrice, saleSumPrice;

    public SummaryDataAdapter(Context context, List<SummaryProdInfo> list, int layoutId) {
        super(context, list, layoutId);
        saleSumPrice = 0.0f;
        benifitSumPrice = 0.0f;
    }

    /**
     * Leaves the sums as they are; the next addAll resets them.
     */
    public void removeAll() {
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    public void addAll(List<SummaryProdInfo> list) {
        mDatas.clear();
        saleSumPrice = 0.0f;
        benifitSumPrice = 0.0f;
        for (SummaryProdInfo s : list) {
            // Totals "12.50" and "7.5" add to 20.0. A non-numeric value throws
            // NumberFormatException after the list has been cleared and partly refilled, and
            // before any refresh.
            saleSumPrice += Float.parseFloat(s.getTotalPrice());
            benifitSumPrice += Float.parseFloat(s.getProfitAmt());
            mDatas.add(s);
        }
        // The label goes in the second constructor argument and the float sum, turned into text
        // such as "20.0", in the last.
        mDatas.add(new SummaryProdInfo("", "合计", "",
                "", "", "", "","", "", "", "" + saleSumPrice));
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, SummaryProdInfo s) {
        // The total row gets an index too, one past the last product.
        holder.setText(R.id.summary_tv_prodindex, "" + (holder.getPosition() + 1));
        holder.setText(R.id.summary_tv_prodname, "" + s.getProdName());
        holder.setText(R.id.summary_tv_price, "" + s.getRtlPrice());
        holder.setText(R.id.summary_tv_summary, "" + s.getTotalQuantity());
        holder.setText(R.id.summary_tv_stock, "" + s.getStock());
        holder.setText(R.id.summary_tv_salesprice, "" + s.getTotalPrice());
        holder.setText(R.id.summary_tv_static, "" + s.getProfitAmt());
        holder.setText(R.id.summary_tv_startstock, "" + s.getBetweenBeginStock());
        holder.setText(R.id.summary_tv_buy, "" + s.getBetweenStock());
        holder.setText(R.id.summary_tv_laststock, "" + s.getBetweenEndStock());
    }

}
