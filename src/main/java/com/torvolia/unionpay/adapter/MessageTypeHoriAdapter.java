/*
 * Applies the same selection pattern to a horizontal tab strip. The selected label takes the title
 * color and a matching line view, while the others get grey text and a white line. Every tap,
 * including one on the current tab, resets the selection, rebinds all rows, and passes the tapped
 * label view and its position to the listener.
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

public class MessageTypeHoriAdapter extends RecyclerView.Adapter<MessageTypeHoriAdapter.GoodsTypeHolder> {
    List<String> data;
    Context context;
    private int selectedPos = 0;
    private OnMessageTypeSelected onMessageTypeSelected;

    public interface OnMessageTypeSelected {
        void select(View view, int position);
    }

    public MessageTypeHoriAdapter(Context context, List<String> data, OnMessageTypeSelected listener) {
        this.context = context;
        this.data = data;
        onMessageTypeSelected = listener;
    }

    @Override
    public GoodsTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsTypeHolder(LayoutInflater.from(context).inflate(R.layout.tab_hori_layout, parent, false));
    }

    @Override
    public void onBindViewHolder( GoodsTypeHolder holder, final int position) {
        String model = data.get(position);
        holder.tvGoodsType.setText(model);
        // Unselected rows keep a white line, so only the selected tab shows a colored bar.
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
            public void onNoDoubleClick(View view) {
                // Selection is stored and redrawn before the listener runs, so getSelectedPos
                // already returns the new index inside the callback.
                setStatus(position);
                onMessageTypeSelected.select(holder.tvGoodsType, position);
            }
        });
    }

    /**
     * The owner can also call this to change the selection without notifying the listener.
     */
    public void setStatus(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty strip.
        return data == null ? 0 : data.size();
    }

    public class GoodsTypeHolder extends RecyclerView.ViewHolder {
        private final TextView tvGoodsType;
        private final View     vLeftLine;

        public GoodsTypeHolder(View itemView) {
            super(itemView);
            vLeftLine = itemView.findViewById(R.id.v_left_line);
            tvGoodsType = itemView.findViewById(R.id.tv_des);
        }
    }
}
