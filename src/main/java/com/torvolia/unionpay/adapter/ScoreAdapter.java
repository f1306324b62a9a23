/*
 * Shows IntegralEvaluationEntity items as rows with name, score and content, and a divider under
 * each row except the last.
 */
package com.torvolia.unionpay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.fragments.IntegralEvaluationEntity;
import com.cloud.shop.R;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

    private Context context;
    private   ArrayList<IntegralEvaluationEntity> mDatas;
    /**
     * Keeps the caller's list, and getItemCount reads its size directly, so the list must not be
     * null.
     */
    public ScoreAdapter(ArrayList<IntegralEvaluationEntity> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @NonNull
    @Override
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return   new  ScoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_score,parent,false)) ;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        IntegralEvaluationEntity entity = mDatas.get(position);
        holder.tvName.setText(entity.getName());
        holder.tvScore.setText(entity.getNum());
        holder.tvContent.setText(entity.getScoreContent());
        // Only the last row's divider is transparent. With three items, positions 0 and 1 get the
        // cE2E4EC colour and position 2 gets none.
        if (mDatas.size()-1==position){
            holder.line.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }else {
            holder.line.setBackgroundColor(context.getResources().getColor(R.color.cE2E4EC));
        }

    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so added items appear once the caller notifies the
        // adapter, although the earlier last row keeps its transparent divider until it is bound
        // again.
        return mDatas.size();
    }

    class ScoreViewHolder extends RecyclerView.ViewHolder{
        TextView tvName,tvScore,tvContent;
        View line;
        public ScoreViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvContent = itemView.findViewById(R.id.tv_content);
            line = itemView.findViewById(R.id.line);
        }
    }
}
