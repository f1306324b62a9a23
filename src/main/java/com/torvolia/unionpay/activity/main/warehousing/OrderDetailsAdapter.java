/*
 * Shows the lines of one order in a RecyclerView, one row inflated from item_orderdetail for each
 * OrderDetailEntity in the list, with its image, name, price, quantity and unit. OrderHolder looks
 * up the row's views once, when the row is created, and onBindViewHolder fills them from the
 * entity at the requested position. The adapter keeps the caller's list by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderHolder> {
    private Context context;
    private List<OrderDetailEntity> mList;

    public OrderDetailsAdapter(Context context, List<OrderDetailEntity> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(context).inflate(
                R.layout.item_orderdetail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        OrderDetailEntity detailEntity = mList.get(position);
        // Loads the image URL into the row's image view, and shows the no_pic drawable if loading
        // fails.
        Glide.with(context).load(detailEntity.getImageUrl()).error(R.mipmap.no_pic).into(holder.iv);
        holder.tvName.setText(detailEntity.getProductName());
        holder.tvPrice.setText("售价：" + detailEntity.getPrice());
        // Builds the label plus the price as styled text, with the bold and colour settings
        // applied after the price is appended; this spanned text is what the row finally shows.
        holder.tvPrice.setText(new SpanUtils().append("售价：")
                .append(detailEntity.getPrice()).setBold().setForegroundColor(Color.parseColor("#F40012")).create());
        holder.tvNum.setText("数量：X" + detailEntity.getQty());
        holder.tvUnit.setText("规格：" + detailEntity.getUnit());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvName, tvPrice, tvUnit, tvNum;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvUnit = itemView.findViewById(R.id.tv_specification);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
