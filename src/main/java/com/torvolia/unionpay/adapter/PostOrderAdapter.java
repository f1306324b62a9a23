/*
 * Lists posted orders in a CommonAdapter, showing a 1-based row number, the order time and the
 * total. At most one row, the one set by setSelectItem, is highlighted green.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;

import com.torvolia.unionpay.util.DateDistance;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PostOrderProductInfo;

import java.util.List;

/**
 * Description：订单列表适配
 */
public class PostOrderAdapter extends CommonAdapter<PostOrderProductInfo> {
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int selectItem = -1;//选中项

    public PostOrderAdapter(Context context, List<PostOrderProductInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * A position outside the list throws from List.remove.
     */
    public void remove(int position) {
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, PostOrderProductInfo item) {
        holder.setText(R.id.postorder_tv_number, "" + (holder.getPosition() + 1));
        // A null or non-numeric timestamp falls into the catch and shows the current time instead.
        try {
            holder.setText(R.id.postorder_tv_timestamp, "" + DateDistance.getCurrentDateTime(Long.parseLong(item.getTimeStamp())));

        } catch (Exception e) {
            holder.setText(R.id.postorder_tv_timestamp, "" + DateDistance.getCurrentDateTime());
            e.printStackTrace();
        }
        holder.setText(R.id.postorder_tv_total, "总价为：" + item.getTotal());

        if (selectItem == holder.getPosition()) {
            holder.getView(R.id.postorder_ll_bg).setBackgroundColor(mContext.getResources().getColor(R.color.green));
        } else {
            holder.getView(R.id.postorder_ll_bg).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    public void setSelectItem(int position) {
        this.selectItem = position;
        // Every row is redrawn, so the old selection loses its highlight.
        this.notifyDataSetChanged();
    }
}
