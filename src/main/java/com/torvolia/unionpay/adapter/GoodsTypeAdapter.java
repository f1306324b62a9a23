/*
 * Shows product type tabs in a RecyclerView and highlights the one at selectedPos. A tap moves the
 * highlight with setStatus and then reports the position to OnGoodsTypeSelected. A null entry in
 * the list is labelled "全部".
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductTypeInfo;

import java.util.List;

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.GoodsTypeHolder> {
    Context context;
    List<ProductTypeInfo> productTypes;
    private OnGoodsTypeSelected onGoodsTypeSelected;
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    private int selectedPos = 0;

    public GoodsTypeAdapter(Context context, List<ProductTypeInfo> productTypes, OnGoodsTypeSelected onGoodsTypeSelected) {
        this.context = context;
        this.productTypes = productTypes;
        this.onGoodsTypeSelected = onGoodsTypeSelected;
    }

    @Override
    public GoodsTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsTypeHolder(LayoutInflater.from(context).inflate(R.layout.productmana_item_new_type_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsTypeHolder holder, int pos) {
        ProductTypeInfo productTypeInfo = productTypes.get(pos);
        // Null entries stand for the all-types tab.
        String content = (productTypeInfo != null ? productTypeInfo.getProdTypeName() : "全部");
        holder.tvGoodsType.setText(content);
        if (selectedPos == pos) {
            int color = context.getResources().getColor(R.color.color_title);
            holder.tvGoodsType.setTextColor(color);
            holder.tvGoodsType.setBackgroundColor(Color.parseColor("#E5FFF8"));
        } else {
            holder.tvGoodsType.setTextColor(Color.parseColor("#222222"));
            holder.tvGoodsType.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.tvGoodsType.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Tapping the already selected tab does nothing, except at position 0, which
                // re-reports the selection.
                if (selectedPos == pos) {
                    if (selectedPos == 0) {
                        //全部
                    } else {
                        return;
                    }
                }
                setStatus(pos);
                // The callback passed to the constructor must not be null.
                onGoodsTypeSelected.select(pos);
            }
        });
    }

    /**
     * Redraws every row, so the old highlight is cleared and the new one drawn.
     */
    public void setStatus(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return productTypes == null ? 0 : productTypes.size();
    }

    public interface OnGoodsTypeSelected {
        void select(int pos);
    }

    public class GoodsTypeHolder extends RecyclerView.ViewHolder {

        private final TextView tvGoodsType;

        public GoodsTypeHolder(View itemView) {
            super(itemView);
            tvGoodsType = (TextView) itemView.findViewById(R.id.tv_goods_type);
        }
    }
}
