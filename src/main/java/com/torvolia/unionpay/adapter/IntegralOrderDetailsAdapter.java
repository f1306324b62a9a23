/*
 * Shows the products of an order, one row each, with an image, a name and a quantity. The image
 * URL is built by HttpContants.getImageUrl from the product's image path and loaded with Glide.
 * R.mipmap.no_pic is shown when the load fails.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

public class IntegralOrderDetailsAdapter extends RecyclerView.Adapter<IntegralOrderDetailsAdapter.StockHolder> {
    Context context;
    List<ProductInfo> data;

    public IntegralOrderDetailsAdapter(Context context, List<ProductInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public StockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_order_goods,parent,false));
    }

    @Override
    public void onBindViewHolder(StockHolder holder, int position) {
        final ProductInfo info = data.get(position);
        Glide.with(context).load(HttpContants.getImageUrl(info.getImageUrl())).error(R.mipmap.no_pic).into(holder.ivPic);
        holder.tvName.setText(info.getProductName());
        // Concatenation turns the quantity into text, so setText gets a CharSequence rather than
        // an int it would read as a string resource id.
        holder.tvQuantity.setText(info.getQuantity() + "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data exists.
        return data == null ? 0 : data.size();
    }

    class StockHolder extends RecyclerView.ViewHolder {
        private final ImageView ivPic;
        private final TextView tvName;
        private final TextView tvQuantity;

        StockHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
        }
    }
}
