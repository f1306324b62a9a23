/*
 * RecyclerView list of price-type labels with single selection. selectedPos starts at 0, and that
 * row gets the title colour on its text and left line. A click, filtered by
 * OnNoDoubleClickListener, moves the selection through setStatus and then calls
 * OnRtlPriceTypeSelected with the clicked view and its position.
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

import java.util.List;

public class RtlPriceAdapter extends RecyclerView.Adapter<RtlPriceAdapter.GoodsTypeHolder> {

    Context context;
    List<String> data;
    private int selectedPos = 0;
    /**
     * The click handler calls this without a null check, so the constructor must be given a
     * non-null callback.
     */
    private OnRtlPriceTypeSelected onRtlPriceTypeSelected;

    public RtlPriceAdapter(Context context, List<String> data,OnRtlPriceTypeSelected onRtlPriceTypeSelected) {
        this.context = context;
        this.data = data;
        this.onRtlPriceTypeSelected=onRtlPriceTypeSelected;
    }

    @Override
    public GoodsTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsTypeHolder(LayoutInflater.from(context).inflate(R.layout.rtl_price_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsTypeHolder holder,final int position) {
        String type = data.get(position);
        holder.tvGoodsType.setText(type);

        if (selectedPos == position) {
            int color = context.getResources().getColor(R.color.color_title);
            holder.tvGoodsType.setTextColor(color);
            holder.vLeftLine.setBackgroundColor(color);
        } else {
            holder.tvGoodsType.setTextColor(Color.parseColor("#FFB2B2B2"));
            holder.vLeftLine.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.tvGoodsType.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The whole list is refreshed, so the previously selected row rebinds to the grey
                // state.
                setStatus(position);
                onRtlPriceTypeSelected.select(holder.tvGoodsType,position);
            }
        });

    }

    /**
     * Can also be called from outside to change the selection without firing the callback.
     */
    public void setStatus(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class GoodsTypeHolder extends RecyclerView.ViewHolder {

        private final TextView tvGoodsType;

        private final View vLeftLine;

        public GoodsTypeHolder(View itemView) {
            super(itemView);

            vLeftLine = itemView.findViewById(R.id.v_left_line);
            tvGoodsType = (TextView) itemView.findViewById(R.id.tv_des);

        }
    }

    public interface OnRtlPriceTypeSelected {
        void select(View view,int pos);
    }
}
