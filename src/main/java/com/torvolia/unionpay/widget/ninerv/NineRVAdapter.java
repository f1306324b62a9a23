/*
 * A RecyclerView adapter that shows one item per string in a list and keeps a single selected
 * position. Each item's click handler stores its bound position in selectPos and rebinds every
 * item. Binding shows the highlight overlay only on the item that matches selectPos, so the
 * earlier selection clears. Callers read the choice through getSelectPos.
 */
package com.torvolia.unionpay.widget.ninerv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

import java.util.List;

public class NineRVAdapter extends RecyclerView.Adapter<NineRVAdapter.ImageInfoHolder> {

    private List<String> images;
    private Context context;

    /**
     * -1 means nothing is selected yet.
     */
    private int selectPos = -1;

    public NineRVAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public NineRVAdapter.ImageInfoHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new NineRVAdapter.ImageInfoHolder(LayoutInflater.from(context).inflate(R.layout.widget_nine_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(NineRVAdapter.ImageInfoHolder holder, final int position) {
        String imageInfo = images.get(position);

        // Only the item whose position equals selectPos shows the overlay.
        holder.vAlpha.setVisibility(selectPos != -1 && selectPos == position ?
                View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The position is captured at bind time. notifyDataSetChanged rebinds all items,
                // which moves the overlay to the tapped one.
                selectPos = position;
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectPos() {
        return selectPos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return images == null ? 0 : images.size();
    }

    class ImageInfoHolder extends RecyclerView.ViewHolder {

        private final ImageView ivPic;
        private final View vAlpha;

        ImageInfoHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_default);
            vAlpha = itemView.findViewById(R.id.rl_alpha);
        }
    }
}
