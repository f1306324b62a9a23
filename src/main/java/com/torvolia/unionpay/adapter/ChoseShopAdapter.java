/*
 * Lists ShopsInfo entries as item_chose_shop rows showing the shop name, with ShopHolder caching
 * the one TextView. A tap on the name sends the row's bind-time position to the
 * OnItemChoseClickListener set through setOnItemChoseClickListener, and does nothing when none is
 * set. The list is used as given, and a null list counts as zero rows.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemChoseClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;

import java.util.List;

public class ChoseShopAdapter extends RecyclerView.Adapter<ChoseShopAdapter.ShopHolder>{
    Context context;
    List<ShopsInfo> data;
    private OnItemChoseClickListener clickListener;

    public ChoseShopAdapter(Context context, List<ShopsInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(context).inflate(R.layout.item_chose_shop,parent,false));
    }

    @Override
    public void onBindViewHolder(ShopHolder holder,  final int position) {
        ShopsInfo shopsInfo = data.get(position);
        holder.tvName.setText(shopsInfo.getShopName());

        // The listener sits on the name TextView, not on the whole row, so taps elsewhere in the
        // row reach no callback; it is replaced on each bind so a recycled row passes its current
        // position.
        holder.tvName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.click(position);
                }
            }
        });
    }

    public void setOnItemChoseClickListener(OnItemChoseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class ShopHolder extends RecyclerView.ViewHolder{
        private final TextView tvName;

        ShopHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }

}
