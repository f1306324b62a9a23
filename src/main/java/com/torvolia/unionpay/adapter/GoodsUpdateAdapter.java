/*
 * Lists promotion price changes in a RecyclerView, one row per ProductPromotionInfo. Each row
 * shows the product name, barcode, original price, new retail price and price type name. The
 * adapter only displays data and handles no clicks.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductPromotionInfo;

import java.util.List;

public class GoodsUpdateAdapter extends RecyclerView.Adapter<GoodsUpdateAdapter.GoodsHolder> {

    Context context;
    List<ProductPromotionInfo> data;

    public GoodsUpdateAdapter(Context context, List<ProductPromotionInfo> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_update_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int pos) {
        ProductPromotionInfo goods = data.get(pos);
        // Concatenating with "" shows a null name or barcode as the text "null" instead of
        // failing.
        holder.tvName.setText(goods.getProductName() + "");
        holder.tvBarCode.setText(goods.getBarCode() + "");

        // The trailing spaces separate the old price from the new one in the row.
        holder.tvOldPrice.setText("￥ " + goods.getOriginalPrice() + "  ");
        holder.tvNewPrice.setText("￥" + goods.getRtlPrice());
        holder.tvType.setText(goods.getPriceTypeName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final TextView tvBarCode;
        private final TextView tvOldPrice;
        private final TextView tvNewPrice;
        private final TextView tvType;

        public GoodsHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvBarCode = (TextView) itemView.findViewById(R.id.tv_barcode);
            tvOldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            tvNewPrice = (TextView) itemView.findViewById(R.id.tv_new_price);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
