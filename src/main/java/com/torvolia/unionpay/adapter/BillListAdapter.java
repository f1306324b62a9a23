/*
 * Shows a list of CommodityInfo records in a RecyclerView, one row per record with customer name,
 * mobile, order id, amount and operator time. OrderHolder looks up the five TextViews of an
 * item_bill_list row once, and onBindViewHolder fills them from the record at that position. A row
 * tap sends that position to the OnPositionClick given to setOnSignBillClick, and nothing happens
 * when no callback is set. setData swaps in a new list and redraws every row.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.cloud.shop.R;
import com.greendao.dblib.bean.CommodityInfo;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.OrderHolder>{
    Context context;
    /**
     * The list is held by reference, not copied, and may be null, in which case getItemCount
     * reports zero rows.
     */
    List<CommodityInfo> data;
    private OnPositionClick onPositionClick;

    public BillListAdapter(Context context, List<CommodityInfo> datas) {
        this.context = context;
        this.data = datas;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_bill_list,parent,false));
    }

    @Override
    public void onBindViewHolder( OrderHolder holder, final int position) {
        CommodityInfo info = data.get(position);
        holder.tvName.setText(info.getCustomerName());
        holder.tvPhone.setText(info.getCustomerMobile());
        holder.tvOrderId.setText(info.getOrderId());
        // The amount is joined to the yuan sign as it comes, with no rounding, so an amount of
        // 12.5 shows as ￥12.5.
        holder.tvPrice.setText("￥" + info.getAmt());
        holder.tvTime.setText(info.getOperatorTime());
        // A fresh listener is set on every bind, so a recycled row reports the position it shows
        // now.
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onPositionClick != null) {
                    // position is the index captured at bind time, so it stays right only while
                    // the list is rebound after items move, as setData does.
                    onPositionClick.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    public void setOnSignBillClick(OnPositionClick onPositionClick) {
        this.onPositionClick = onPositionClick;
    }

    public void setData(List<CommodityInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class OrderHolder extends RecyclerView.ViewHolder{
        private final TextView tvName;
        private final TextView tvPhone;
        private final TextView tvOrderId;
        private final TextView tvPrice;
        private final TextView tvTime;

        public OrderHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvOrderId = itemView.findViewById(R.id.tv_order_id);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
