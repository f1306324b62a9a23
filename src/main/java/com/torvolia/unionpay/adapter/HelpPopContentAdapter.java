/*
 * Shows pairs of title and content strings, one pair per row, taken from two lists read at the
 * same index. The row count comes from the content list alone, so the titles list must hold at
 * least as many entries.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import java.util.List;

public class HelpPopContentAdapter extends RecyclerView.Adapter<HelpPopContentAdapter.HelpViewHolder> {

    private List<String> mDatas;
    private List<String> titles;
    private Context context;

    public HelpPopContentAdapter(Context context, List<String> datas, List<String> titles) {
        this.context = context;
        this.mDatas = datas;
        this.titles = titles;
    }



    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_help_content, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, final int position) {
        // The child view with id view is hidden on the first row and shown on all others; the else
        // branch resets a recycled holder that last showed row 0.
        if (position == 0) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // titles is read at the same index as mDatas; a shorter titles list throws
        // IndexOutOfBoundsException here.
        holder.tvTitle.setText(titles.get(position));
        holder.tvName.setText(mDatas.get(position));
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTitle;
        View view;

        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            view = itemView.findViewById(R.id.view);
        }
    }


}
