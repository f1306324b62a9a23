/*
 * Shows a list of strings as popup rows and reports the position of a tapped row to an optional
 * listener. The rows come from the list passed to the constructor, in its order.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopViewHolder> {

    private List<String> mList = new ArrayList<>();

    public PopAdapter(List<String> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    private Context context;

    @Override
    public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PopViewHolder holder, int position) {
        // A click listener is attached only if one is set when the row is bound, and it reports
        // the position captured at bind time. The listener should therefore be set before rows are
        // bound.
        holder.tvName.setText(mList.get(position));

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's tv_name text view, which is looked up once when the row view is created.
     */
    class PopViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public PopViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the tapped row's item view and its position in the list.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
