/*
 * Shows posted orders with a row number, product count, separate time and date, and a total, while
 * hiding the summed-price view. setSelectItem marks one row with an index icon and a pale blue
 * background. remove and removeAll change the adapter's list and then redraw.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.View;

import com.torvolia.unionpay.util.DateDistance;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PostOrderProductInfo;

import java.util.List;

public class PostOrderNewAdapter extends CommonAdapter<PostOrderProductInfo> {
    /**
     * -1 matches no position, so no row is marked until setSelectItem is called.
     */
    private int selectItem = -1;//选中项

    public PostOrderNewAdapter(Context context, List<PostOrderProductInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void remove(int position) {
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }

    public void removeAll(){
        mDatas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, PostOrderProductInfo item) {

        holder.setText(R.id.postorder_tv_name, "" + (holder.getPosition() + 1));
        holder.setText(R.id.postorder_tv_prodnum, "" + item.getProdNum());

        // Visibility is set on every bind because a reused view may have been changed by another
        // state.
        holder.getView(R.id.postorder_ll_time).setVisibility(View.VISIBLE);
        holder.getView(R.id.postorder_tv_pricesum).setVisibility(View.GONE);
        // One parse failure sends both fields to the catch, so the time and date both fall back to
        // now instead of mixing order and current values.
        try {
            holder.setText(R.id.postorder_tv_time, "" + DateDistance.getCurrentTimeHourMin(Long.parseLong(item.getTimeStamp())));
            holder.setText(R.id.postorder_tv_date, "" + DateDistance.getCurrentDate(Long.parseLong(item.getTimeStamp())));
        } catch (Exception e) {
            holder.setText(R.id.postorder_tv_time, "" + DateDistance.getCurrentTimeHourMin());
            holder.setText(R.id.postorder_tv_date, "" + DateDistance.getCurrentDate());
            e.printStackTrace();
        }
        holder.setText(R.id.postorder_tv_price, "￥" + item.getTotal());

        if (selectItem == holder.getPosition()) {
            holder.getView(R.id.postorder_iv_index).setVisibility(View.VISIBLE);
            holder.getView(R.id.postorder_ll_bg).setBackgroundColor(mContext.getResources().getColor(R.color.paleblue));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so unselected rows stay aligned
            // with the selected one.
            holder.getView(R.id.postorder_iv_index).setVisibility(View.INVISIBLE);
            holder.getView(R.id.postorder_ll_bg).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public void setSelectItem(int position) {
        this.selectItem = position;
        this.notifyDataSetChanged();
    }
}
