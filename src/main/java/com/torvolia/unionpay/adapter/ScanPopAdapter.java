/*
 * Shows a list of drawable resource ids as image backgrounds in rows, and passes taps on each
 * image to a RecycleCallBack with the holder's adapter position and the tapped view.
 */
package com.torvolia.unionpay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.drag.RecycleCallBack;
import com.cloud.shop.R;

import java.util.List;

public class ScanPopAdapter extends RecyclerView.Adapter<ScanPopAdapter.DragHolder> {

    /**
     * Each holder reads this once, when it is created, so a callback set later does not reach
     * holders that already exist.
     */
    private RecycleCallBack mRecycleClick;

    protected List<Integer> list;

    @NonNull
    @Override
    public DragHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_popnum_layout, viewGroup, false);
        // The current callback is handed to the holder here, so setRecycleClick must be called
        // before the list builds its rows.
        final DragHolder holder = new DragHolder(view, mRecycleClick);
        return holder;
    }

    public ScanPopAdapter(List<Integer> list) {
        this.list = list;
    }

    public void setRecycleClick(RecycleCallBack mRecycleClick) {
        this.mRecycleClick = mRecycleClick;
    }

    @Override
    public void onBindViewHolder(@NonNull DragHolder viewHolder, int i) {
        // Each list entry is used as a drawable resource id for the image background.
        viewHolder.del.setBackgroundResource(list.get(i));

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return list.size();
    }

    public class DragHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecycleCallBack mClick;
        public ImageView del;

        public DragHolder(@NonNull View itemView, RecycleCallBack mClick) {
            super(itemView);
            this.mClick = mClick;
            del = itemView.findViewById(R.id.pop_iv_numpic);
            del.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, and a tap with no callback
            // does nothing.
            if (mClick != null)
                mClick.itemOnClick(getAdapterPosition(), v);
        }
    }


}
