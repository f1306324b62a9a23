/*
 * Shows a list of strings, one TextView per row, in a style chosen at construction.
 * TYPE_STYLE_SERIAL_NUM prefixes each entry with its 1-based number. TYPE_STYLE_NONE centres the
 * text and leaves it unchanged. The constructor without a type uses the numbered style. An
 * optional OnPositionClick receives the tapped row's position.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.cloud.shop.R;

import java.util.List;

/**
 * 通用字符串（商品名）适配器（"1."需要计算）
 */

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.StringHolder> {
    private Context context;
    private List<String> goodsNames;
    /**
     * Compared by string value in onBindViewHolder. Any other value leaves both text and gravity
     * as they are, and null makes the switch throw NullPointerException.
     */
    private String type;
    /**
     * 编号样式
     */
    public static final String TYPE_STYLE_SERIAL_NUM = "2";
    /**
     * 默认样式(无额外处理)
     */
    public static final String TYPE_STYLE_NONE = "1";
    private OnPositionClick click;

    public StringAdapter(Context context, List<String> goodsNames) {
        this.context = context;
        this.goodsNames = goodsNames;
        this.type = TYPE_STYLE_SERIAL_NUM;
    }

    public StringAdapter(Context context, List<String> goodsNames, String type) {
        this.context = context;
        this.goodsNames = goodsNames;
        this.type = type;
    }

    @Override
    public StringAdapter.StringHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringHolder(LayoutInflater.from(context).inflate(R.layout.item_string_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(StringAdapter.StringHolder holder, final int position) {
        String productName = goodsNames.get(position);
        switch (type) {
            case TYPE_STYLE_SERIAL_NUM:
                // Position 0 with "Apple" shows "1.Apple".
                productName = (position + 1) + "." + productName;
                break;
            case TYPE_STYLE_NONE:
                // Gravity is set only in this style. The numbered style keeps the layout's own
                // gravity.
                holder.tvName.setGravity(Gravity.CENTER);
                break;
            default:
                break;
        }

        holder.tvName.setText(productName);
        // The listener is read at bind time, so rows bound before setOnItemClic get no tap handler
        // until they are bound again.
        if (click != null)
            holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    click.click(position);
                }
            });
    }

    /**
     * Does not refresh the list. Call notifyDataSetChanged afterwards for rows already on screen.
     */
    public void setOnItemClic(OnPositionClick onItemClick){
        this.click=onItemClick;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return goodsNames == null ? 0 : goodsNames.size();
    }

    public class StringHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public StringHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tv_name);
        }
    }
}
