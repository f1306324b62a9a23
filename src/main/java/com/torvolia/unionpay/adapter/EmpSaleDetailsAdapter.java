/*
 * Shows SaleStatisticInfo.MethodList entries as item_salestatistics_method rows, with
 * EmpDetailsHolder caching the views. Each row shows the entry's text, its quantity, and its total
 * amount passed through BigDecimalUtils.roundStr with 3 as the second argument. A row tap sends
 * the tapped view and the row's bind-time position to the OnItemClickListener, if one is set.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.cloud.shop.R;
import com.greendao.dblib.bean.SaleStatisticInfo;

import java.util.List;

public class EmpSaleDetailsAdapter extends RecyclerView.Adapter<EmpSaleDetailsAdapter.EmpDetailsHolder>{
    List<SaleStatisticInfo.MethodList> data;
    private Context context;
    private OnItemClickListener itemClickListener;

    public EmpSaleDetailsAdapter(Context context, List<SaleStatisticInfo.MethodList> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public EmpDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmpDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_salestatistics_method,parent,false));
    }

    @Override
    public void onBindViewHolder(EmpDetailsHolder holder,  final int position) {
        SaleStatisticInfo.MethodList info = data.get(position);
        holder.tvType.setText(info.getText());
        holder.tvNum.setText(info.getQuantity());
        holder.tvMoney.setText(""+ BigDecimalUtils.roundStr(info.getTotalAmt(), 3));
        // Hides the divider under the last row only: with four rows, position 3 is GONE and
        // positions 0 to 2 are VISIBLE. Both cases are set so a recycled row doesn't keep a hidden
        // divider.
        holder.vSplit.setVisibility(position==data.size()-1?View.GONE:View.VISIBLE);
        // The listener is replaced on each bind, so it carries the position this row now shows.
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class EmpDetailsHolder extends RecyclerView.ViewHolder{
        private final TextView tvType;
        private final TextView tvNum;
        private final TextView tvMoney;
        private final View vSplit;

        EmpDetailsHolder(View itemView) {
            super(itemView);

            tvType = itemView.findViewById(R.id.tv_type);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvMoney = itemView.findViewById(R.id.tv_money);
            vSplit = itemView.findViewById(R.id.v_split);

        }
    }

}
