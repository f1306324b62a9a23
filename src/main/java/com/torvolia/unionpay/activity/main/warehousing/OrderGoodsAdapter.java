/*
 * Lists a set of orders as selectable cards, one for each OrderGoodsEntity, showing date,
 * quantity, amount and signed-for state. The adapter keeps a single selected index: the row at
 * that position gets the selected background and every other row the plain one. A caller registers
 * OnItemClickLister to hear taps and calls setSelect to move the highlight, which rebinds every
 * row.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.GridHolder> {
    private Context context;
    private List<OrderGoodsEntity> mData;
    private OnItemClickLister onItemClickLister;
    /**
     * Position of the highlighted row; starting at 0 marks the first row as selected before any
     * tap.
     */
    private int select = 0;
    interface OnItemClickLister{
        void onItemClick(View view , int pos);
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public OrderGoodsAdapter(Context context, List<OrderGoodsEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(context).inflate(R.layout.item_order_goods,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridHolder holder,final int  marker) {
        OrderGoodsEntity goodsEntity = mData.get(marker);
        holder.tvTime.setText(goodsEntity.getOrderDate()+"\n"+goodsEntity.getQty()+"条");
        holder.tvMoney.setText("¥"+goodsEntity.getAmt());

        String isAtao = goodsEntity.getInstockFlag();
        // A null flag skips the switch, leaving the label's current text as it is.
        if(isAtao!=null){
            //入库标志为0显示未签收，其余显示已签收
            switch (goodsEntity.getInstockFlag()){
                case "0":
                    holder.isAtao.setText("未签收");
                    break;

                default:
                    holder.isAtao.setText("已签收");
                    break;
            }
        }

        if(select==marker){
            holder.clParent.setBackgroundResource(R.drawable.atao_select_bg);
        }else{
            holder.clParent.setBackgroundResource(R.drawable.atao_bg);
        }

        // The listener is attached only when one was set before binding, and it reports the
        // position captured at bind time, so a row that moves without being rebound reports its
        // old position.
        if (onItemClickLister != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLister.onItemClick(v, marker);
                }
            });
        }
    }

    public void setSelect(int select) {
        // notifyDataSetChanged rebinds all rows, so the previous highlight is cleared and the new
        // one drawn; an index outside the list highlights nothing.
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class GridHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvMoney, isAtao;
        ConstraintLayout clParent;

        public GridHolder(@NonNull View itemView) {
            super(itemView);

            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            isAtao = itemView.findViewById(R.id.is_atao);
            clParent = itemView.findViewById(R.id.cl_parent);
        }
    }
}
