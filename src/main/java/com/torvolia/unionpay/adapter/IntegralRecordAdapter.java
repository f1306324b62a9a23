/*
 * Shows integral records in a swipe-menu list, binding each record through the generated
 * ItemIntegralListBinding. A tap on a whole row goes through the adapter's single onClick, which
 * reads the row position stored as the view's tag. It then passes that position to the
 * OnItemClickListener. A tap on the details view passes the bound IntegralRecord to the Consumer
 * set by setOnDetailsClickListener. The list stays null until setDatas is called.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.function.Consumer;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.network.response.IntegralRecord;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemIntegralListBinding;

import java.util.List;

public class IntegralRecordAdapter extends SwipeMenuAdapter<IntegralRecordAdapter.ViewHolder> implements
        View.OnClickListener {
    private List<IntegralRecord> mDatas;

    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    private Consumer<IntegralRecord> detailsListener;

    public IntegralRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setDatas(List<IntegralRecord> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }


    /**
     * 获取指定的item数据
     */
    public IntegralRecord getItem(int position) {
        // Throws when the list is null or the position is out of range.
        return mDatas.get(position);
    }

    /**
     * 删除item的时候必须调用的方法
     */
    public void deleteItem(int position) {
        // A full refresh is needed so every row is rebound with its new position tag. After
        // removing row 2 of 5, the old row 3 gets tag 2.
        mDatas.remove(position);
        // 一定要调用这句
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_integral_list, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {

        ViewHolder viewHolder = new ViewHolder(realContentView);

        // One listener serves all rows; the tag set in onBindViewHolder tells which row was
        // tapped.
        realContentView.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position >= 0 && position < mDatas.size()) {
            holder.setIsRecyclable(true);
        }
        final IntegralRecord integralRecord = mDatas.get(position);
        holder.binding.setInfo(integralRecord);
        // Stored as an Integer, which onClick unboxes back to the position.
        holder.itemView.setTag(position);

        // A new listener is created on each bind and captures this record, so the tap reports the
        // record shown now. Nothing happens when no consumer is set.
        holder.binding.tvDetails.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (detailsListener != null) {
                    detailsListener.accept(integralRecord);
                }
            }
        });
    }


    public void setOnDetailsClickListener(Consumer<IntegralRecord> detailsListener) {
        this.detailsListener = detailsListener;
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ItemIntegralListBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Returns the binding whose info variable onBindViewHolder fills.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
