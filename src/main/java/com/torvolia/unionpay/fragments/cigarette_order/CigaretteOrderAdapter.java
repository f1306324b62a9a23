/*
 * Shows order entities in a RecyclerView, one row per element of the list passed to the
 * constructor. The list is kept by reference, so the owner changes it in place and then calls
 * notifyDataSetChanged to redraw. Each row is inflated from the item layout. Its view holder looks
 * up the four TextViews once, so binding only copies the entity's fields into them.
 */
package com.torvolia.unionpay.fragments.cigarette_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.util.BigDecimalUtils;
import com.cloud.shop.R;

import java.util.List;

public class CigaretteOrderAdapter extends RecyclerView.Adapter<CigaretteOrderAdapter.CigaretteOrderViewHolder> {
    private Context context;
    /**
     * Shared with the owning fragment, which clears and refills this same instance, so
     * getItemCount reads the current size.
     */
    private List<CigaretteOrderEntity> mDatas;

    public CigaretteOrderAdapter(Context context, List<CigaretteOrderEntity> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public CigaretteOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the layout params from the RecyclerView
        // while leaving attachment to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_cigarette_order, parent, false);
        return new CigaretteOrderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CigaretteOrderViewHolder holder, int position) {
        CigaretteOrderEntity cigaretteOrderEntity = mDatas.get(position);
        holder.tvName.setText(cigaretteOrderEntity.getProdName());
        holder.tvNum.setText(cigaretteOrderEntity.getVfyQty());
        // The amount is prefixed with the yuan sign and two spaces, and formatted by
        // BigDecimalUtils.roundStr with 3 as its second argument.
        holder.tvMoney.setText("¥  " + BigDecimalUtils.roundStr(cigaretteOrderEntity.getAmount(), 3));
        holder.tvInventory.setText(cigaretteOrderEntity.getStock());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class CigaretteOrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached in the constructor so that each rebind of a recycled row skips findViewById.
         */
        private TextView tvName, tvNum, tvMoney, tvInventory;

        public CigaretteOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_shop_num);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_shop_money);
            tvInventory = (TextView) itemView.findViewById(R.id.tv_residual_inventory);
        }
    }
}
