/*
 * Shows a list of strings as selectable rows and colours the row at selectPosition differently
 * from the others. A row click is passed to the registered OnItemClickLitener with the clicked
 * row's position. setSelectPosition stores a new selection and rebinds every row, so the old and
 * new highlights change together.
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

public class HelpPopAdapter extends RecyclerView.Adapter<HelpPopAdapter.HelpViewHolder> {

    private List<String> mDatas;
    private Context context;

    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until a real
     * index is given.
     */
    private int selectPosition = -1;


    private OnItemClickLitener mOnItemClickLitener;

    public HelpPopAdapter(Context context, List<String> mDatas, int selectPosition) {
        this.context = context;
        this.mDatas = mDatas;
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        return new HelpViewHolder(LayoutInflater.from(context).inflate(R.layout.item_help_pop, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, final int position) {
        holder.tvName.setText(mDatas.get(position));
        // Both branches set a colour because a recycled holder keeps the colour of the row it last
        // showed.
        if (selectPosition == position) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.C0FB88D));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.C323233));
        }
        // The click handler is attached only when a listener exists at bind time, so rows bound
        // before setOnItemClickLitener have none until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(v, position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return mDatas.size();
    }


    class HelpViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * 功能描述：点击监听
     */

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    /**
     * Moving the selection from 2 to 5 rebinds all rows, so row 2 takes the normal colour and row
     * 5 the highlight colour.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    public int getSelectPosition() {
        return selectPosition;
    }
}
