/*
 * Renders a vertical list of message type labels in which one position at a time is highlighted
 * with the title color, a colored left bar and a grey background. Tapping a label records it as
 * selected, rebinds every row to move the highlight, and then reports the position to the listener
 * given at construction. Selection starts at position 0.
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

public class MessageTypeAdapter extends RecyclerView.Adapter<MessageTypeAdapter.GoodsTypeHolder> {
    List<String> data;
    Context context;
    /**
     * Index of the highlighted row; it is not checked against the list size.
     */
    private int selectedPos = 0;
    private OnMessageTypeSelected onMessageTypeSelected;

    public interface OnMessageTypeSelected {
        void select(int position);
    }

    public MessageTypeAdapter(Context context, List<String> data, OnMessageTypeSelected listener) {
        this.context = context;
        this.data = data;
        onMessageTypeSelected = listener;
    }

    @Override
    public GoodsTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsTypeHolder(LayoutInflater.from(context).inflate(R.layout.adapter_message_type, parent, false));
    }

    @Override
    public void onBindViewHolder( GoodsTypeHolder holder, final int position) {
        String model = data.get(position);
        holder.tvGoodsType.setText(model);
        if (selectedPos == position) {

            int color = context.getResources().getColor(R.color.color_title);
            holder.tvGoodsType.setTextColor(color);
            holder.vLeftLine.setBackgroundColor(color);
            holder.tvGoodsType.setBackgroundColor(Color.parseColor("#FFE1E2E6"));
        } else {
            holder.tvGoodsType.setTextColor(Color.parseColor("#FF808080"));
            holder.tvGoodsType.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.vLeftLine.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The position is captured at bind time; the full refresh after each selection rebinds
        // rows, so captured positions stay current.
        holder.tvGoodsType.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Re-tapping the already selected label is ignored, except for position 0, which
                // still re-selects and notifies the listener again.
                if (selectedPos == position && selectedPos != 0) return;
                setStatus(position);
                // Selection is stored and redrawn before this call, so getSelectedPos already
                // returns the new index inside the callback; the listener is called without a null
                // check, so the constructor must be given one.
                onMessageTypeSelected.select(position);
            }
        });
    }

    public void setStatus(int position) {
        selectedPos = position;
        // A full refresh redraws both the previously selected row and the new one.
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
        private final View     vLeftLine;

        public GoodsTypeHolder(View itemView) {
            super(itemView);
            vLeftLine = itemView.findViewById(R.id.v_left_line);
            tvGoodsType = itemView.findViewById(R.id.tv_goods_type);
        }
    }
}
