/*
 * Abstract RecyclerView adapter for a numbered goods ranking. onBindViewHolder draws the rank
 * number and, for the top three rows, a colored badge. It then calls the subclass's bindName and
 * bindAmt to fill the name and amount text. Each ViewHolder records its layout's default rank
 * color and badge visibility when created, and rows past the top three restore them.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.vo.TopGoods;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemBoardGoodsBinding;

import java.util.List;

/**
 * @doc 商品排行 列表适配器
 */
abstract class TopGoodsListAdapter extends RecyclerView.Adapter<TopGoodsListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, and getItems returns this same list. Callers who change it
     * must notify the adapter.
     */
    private List<TopGoods> goods;

    TopGoodsListAdapter(List<TopGoods> goods) {
        this.goods = goods;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_board_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Recycled holders keep their last look. Rows 0 to 2 therefore set a color, white text and
        // a visible badge, and later rows reset both from the saved defaults.
        if (position < 3) {
            String color;
            if (position == 0) {
                color = "#FDC833";
            } else if (position == 1) {
                color = "#BDBEC7";
            } else {
                color = "#FFA355";
            }
            holder.itemBinding.view8.setColor(Color.parseColor(color));
            holder.itemBinding.textView30.setTextColor(Color.WHITE);
            holder.itemBinding.view8.setVisibility(View.VISIBLE);
        } else {
            holder.itemBinding.textView30.setTextColor(holder.defaultRankColors);
            holder.itemBinding.view8.setVisibility(holder.defaultBadgeVisibility);
        }
        // The rank is one-based: position 0 shows 1.
        holder.itemBinding.textView30.setText(String.valueOf(position + 1));
        bindName(holder.itemBinding.textView18, goods.get(position));
        bindAmt(holder.itemBinding.textView19, goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public List<TopGoods> getItems() {
        return goods;
    }

    /**
     * Subclasses decide what name and amount text each row shows.
     */
    abstract void bindName(TextView textView, TopGoods topGoods);

    abstract void bindAmt(TextView textView, TopGoods topGoods);

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemBoardGoodsBinding itemBinding;
        final ColorStateList defaultRankColors;
        final int defaultBadgeVisibility;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBinding = ItemBoardGoodsBinding.bind(itemView);
            // Captured before any bind changes them, so they hold the layout's original values.
            defaultRankColors = itemBinding.textView30.getTextColors();
            defaultBadgeVisibility = itemBinding.view8.getVisibility();
        }
    }
}
