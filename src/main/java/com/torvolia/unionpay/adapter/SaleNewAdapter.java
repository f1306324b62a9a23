/*
 * Shows sale orders in a swipe-menu list. Each row has a customer name, pay type, state label,
 * order id, net amount and time. setDatas keeps the given list, which deleteItem then edits, and
 * it must be called before binding, since the count is 0 while it is null. The adapter is itself
 * the click listener of every row's content view. Each row's position is stored as a tag at bind
 * time, and onClick reads it back and forwards it to OnItemClickListener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.CommodityInfo;

import java.text.DecimalFormat;
import java.util.List;

public class SaleNewAdapter extends SwipeMenuAdapter<SaleNewAdapter.ViewHolder> implements View.OnClickListener {
    private List<CommodityInfo> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public SaleNewAdapter(Context context, int type) {
        mInflater = LayoutInflater.from(context);
    }


    public void setDatas(List<CommodityInfo> mChannelBuses) {
        mDatas = mChannelBuses;
        notifyDataSetChanged();
    }

    public CommodityInfo getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Removing a row shifts every later row up by one. A full refresh rebinds the position tags so
     * that clicks still match the data.
     */
    public void deleteItem(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_shopenter_new, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder viewHolder = new ViewHolder(realContentView);
        // A single listener serves all rows; the row is identified only by the tag set in
        // onBindViewHolder.
        realContentView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position >= 0 && position < mDatas.size()){
            holder.setIsRecyclable(true);
        }
        final CommodityInfo commodityInfo = mDatas.get(position);
        // Stored as an Integer, and onClick unboxes it with an int cast.
        holder.itemView.setTag(position);

        String userName = commodityInfo.getUserName();
        // Only a null name falls back to the mobile number; an empty name is shown as it is.
        if (userName == null) {
            userName = commodityInfo.getMobile();
        }

        holder.tvName.setText(userName);
        holder.tvPayType.setText(mDatas.get(position).getTranTypeTxt());

        // Status "1" with a non-empty remark is a partial return (orange). "-1" is a full return
        // (orange) and "0" is unpaid (red). Anything else, including "1" with an empty remark,
        // stays "completed" in green.
        String stateString = "已完成";
        String colorString = "#FF13BF63";
        if ("1".equals(mDatas.get(position).getStatus()) && !TextUtils.isEmpty(mDatas.get(position).getRemark())) {
            stateString = "部分退货";
            colorString = "#FFB400";
        } else if ("-1".equals(mDatas.get(position).getStatus())) {
            stateString = "整单退货";
            colorString = "#FFB400";
        } else if ("0".equals(mDatas.get(position).getStatus())) {
            stateString = "未支付";
            colorString = "#F13A3C";
        }

        holder.tvState.setText(stateString);
        holder.tvState.setTextColor(Color.parseColor(colorString));

        holder.tvOrderId.setText(commodityInfo.getOrderId());

        // The shown amount is the total minus the discount, with two decimals: a total of 100 and
        // a discount of 12.5 give "87.50".
        Double totalPrice = Double.valueOf(commodityInfo.getTotalPrice());
        Double benefitPrice = Double.valueOf(commodityInfo.getBenefitPrice());
        String s = new DecimalFormat("0.00").format(totalPrice - benefitPrice);
        holder.tvAmt.setText(s + "");

        holder.tvTime.setText(commodityInfo.getOperatorTime());

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvOrderId;
        private final TextView tvName;
        private final TextView tvPayType;
        private final TextView tvTime;
        private final TextView tvAmt;
        private final TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderId = (TextView) itemView.findViewById(R.id.tv_order_id);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPayType = (TextView) itemView.findViewById(R.id.tv_pay_type);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvAmt = (TextView) itemView.findViewById(R.id.tv_amt);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Fires only after a listener has been set with setOnItemClickListener.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
