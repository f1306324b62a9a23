/*
 * Shows a ranked list of SaleStatisticInfo.EmpList entries with user name, quantity and total
 * amount, and highlights one selected row. Rows 0 to 2 get medal images in the tag view, and later
 * rows get their one-based rank as text. selectPos holds the highlighted index. The adapter does
 * not change it on a tap, so the caller calls setSelectPos, which redraws every row to move the
 * highlight. Taps on the row background are forwarded with the bind-time position.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

public class EmpSortAdapter extends RecyclerView.Adapter<EmpSortAdapter.EmpSortHolder>{
    List<SaleStatisticInfo.EmpList> empList;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no row is highlighted, and any value outside 0 to size-1 matches no row either.
     */
    private int selectPos = -1;

    public EmpSortAdapter(Context context, List<SaleStatisticInfo.EmpList> empList) {
        this.context = context;
        this.empList = empList;
    }

    @Override
    public EmpSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmpSortHolder(LayoutInflater.from(context).inflate(R.layout.item_sale_empinfo,parent,false));
    }

    @Override
    public void onBindViewHolder(EmpSortHolder holder, final int position) {
        SaleStatisticInfo.EmpList info = empList.get(position);

        TextView tvTag = holder.tvTag;
        // Indexes 0 to 2 show an image background with empty text, which also clears a rank number
        // left behind by a recycled row.
        if ( position == 0) {
            tvTag.setText("");
            tvTag.setBackgroundResource(R.mipmap.ic_sort_1);
        }else if ( position == 1) {
            tvTag.setText("");
            tvTag.setBackgroundResource(R.mipmap.ic_sort_2);
        }else if ( position == 2) {
            tvTag.setText("");
            tvTag.setBackgroundResource(R.mipmap.ic_sort_3);
        }else {
            // From index 3 on, the one-based rank is shown as text. The background is cleared so
            // a recycled top-three row loses its image.
            tvTag.setText((position+1)+"");
            tvTag.setBackground(null);
        }
        holder.tvName.setText(info.getUserName());
        holder.tvNum.setText(info.getQuantity());
        // A null or empty amount skips roundStr and sets blank text. The view is still written, so
        // a recycled row drops its old amount.
        if (TextUtils.isEmpty(info.getTotalAmt())){
            holder.tvMoney.setText(""+"");
        }else {
            holder.tvMoney.setText(""+ BigDecimalUtils.roundStr(info.getTotalAmt(), 3));
        }
        // The outer and inner backgrounds take the same colour: light blue for the selected row,
        // white otherwise. The else branch resets a recycled row that was once highlighted.
        if (selectPos >= 0 && selectPos == position){
            holder.vBg.setBackgroundColor(Color.parseColor("#FFCBE4FF"));
            holder.llVSub.setBackgroundColor(Color.parseColor("#FFCBE4FF"));
        }else {
            holder.vBg.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            holder.llVSub.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        // Only the ll_bg view takes the tap, and that view is what the listener receives.
        holder.vBg.setOnClickListener(new OnNoDoubleClickListener() {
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


    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // Rebinds every row, since both the old and the new selected rows need their colours
        // redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return empList==null?0:empList.size();
    }

    class EmpSortHolder extends RecyclerView.ViewHolder{
        private final TextView tvTag;
        private final TextView tvName;
        private final TextView tvNum;
        private final TextView tvMoney;
        private final View vBg;
        private final View llVSub;

        EmpSortHolder(View itemView) {
            super(itemView);

            tvTag = itemView.findViewById(R.id.tv_tag);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvMoney = itemView.findViewById(R.id.tv_money);
            vBg = itemView.findViewById(R.id.ll_bg);
            llVSub = itemView.findViewById(R.id.ll_v_sub_bg);
        }
    }

}
