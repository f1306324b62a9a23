/*
 * Shows a list of PayPopEntity items as grid cells in a RecyclerView. Each cell has a name, an
 * image, and a background that marks whether its entity is focused. The adapter keeps the list it
 * was given, not a copy, so changes the caller makes to that list show up once the caller notifies
 * the adapter. A click on a cell goes to the listener registered through setOnItemClickLister,
 * along with the cell's position.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import java.util.ArrayList;

public class PopGridAdapter extends RecyclerView.Adapter<PopGridAdapter.PopGridViewHolder> {

    private Context context;
    /**
     * This is the same list instance the caller passed in. getItemCount and onBindViewHolder both
     * read it directly, so it has to be non-null before the RecyclerView asks for items.
     */
    private ArrayList<PayPopEntity> mDatas;
    private PopGridAdapter.OnItemClickLister onItemClickLister;

    /**
     * Each cell's click handler calls this listener directly, so it needs to be set before the
     * first cell can be clicked.
     */
    public void setOnItemClickLister(PopGridAdapter.OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public PopGridAdapter(Context context, ArrayList<PayPopEntity> mDatas) {

        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public PopGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the item view to the parent
        // itself.
        return new PopGridViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_pop_pay, parent, false));
    }

    /**
     * Looks up the three child views once for each inflated cell, so rebinding a recycled cell
     * does not search the view tree again.
     */
    class PopGridViewHolder extends RecyclerView.ViewHolder {


        TextView tvName;
        ImageView iv;
        RelativeLayout rl_parent;

        public PopGridViewHolder(@NonNull View view) {
            super(view);

            tvName = view.findViewById(R.id.tv_name);
            iv = view.findViewById(R.id.iv_top);
            rl_parent = view.findViewById(R.id.rl_parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PopGridViewHolder holder, final int position) {

        PayPopEntity entity=mDatas.get(position);
        holder.tvName.setText(entity.getName());
        holder.iv.setBackgroundResource(entity.getImageId());
        // Both branches set a background because recycled holders would otherwise keep the focus
        // background of the cell they showed before.
        if(entity.isFocused()){
            holder.rl_parent.setBackgroundResource(R.drawable.pay_pop_bg_l);
        }else {
            holder.rl_parent.setBackgroundResource(R.drawable.pay_pop_bg);
        }
        // The listener captures the position from the time of binding. If items move without a
        // rebind, the click reports the old index.
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onItemClickLister.onItemClick(view,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public interface OnItemClickLister {
        void onItemClick(View view, int position);
    }
}
