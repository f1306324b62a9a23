/*
 * Backs a list of product-return records, one row per return, showing date, id, amount, approval
 * state, return type, shop, supplier and operator, with alternating row shading. The caller hands
 * a list to setDatas, and onBindViewHolder reads it by position. getItemCount treats a null list
 * as empty. Row views are built through the two SwipeMenuAdapter hooks, and each content view gets
 * this adapter as its click listener. onBindViewHolder stores the position in the row's tag, and
 * onClick reads that tag back to tell the registered OnItemClickListener which row was tapped.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.ProductReturnInfo;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class MakeProdReturnAdapter extends SwipeMenuAdapter<MakeProdReturnAdapter.ViewHolder>  implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds the caller's own list reference from setDatas, so deleteItem removes entries from that
     * same list.
     */
    private List<ProductReturnInfo> mDatas;

    public MakeProdReturnAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDatas(List<ProductReturnInfo> datas){
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }
    /**
     * Creates and keeps an empty list on first call when none was set, so later adds by the caller
     * land in the adapter's list; no notifyDataSetChanged is made here.
     */
    public List<ProductReturnInfo> getData(){
        if(mDatas==null){
            mDatas =new ArrayList<>();
        }
        return mDatas;
    }
    public ProductReturnInfo getItem(int position){
        return mDatas.get(position);
    }
    /**
     * Removes by index and then rebinds every row; rows after the removed one shift down by one,
     * and the rebind rewrites their position tags.
     */
    public void deleteItem(int position){
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_stock_return_list, parent, false);
    }

    /**
     * The click listener is attached once per created view. The position it reports comes from the
     * tag set in onBindViewHolder, so it stays current when views are recycled for other rows.
     */
    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder holder= new ViewHolder(realContentView);
        realContentView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read back in onClick as the row index, where it is cast to int, so it must stay an
        // Integer.
        holder.itemView.setTag(position);
        // Even positions get white and odd ones #FAFAFA; for example, row 0 is white, row 1 light
        // gray and row 2 white again. Both branches set a color because holders are reused across
        // positions.
        if(position%2==0){
            //当前行背景色
            holder.itemView.setBackgroundColor(Color.WHITE);
        }else{
            //当前行背景色
            holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));
        }
        ProductReturnInfo info = mDatas.get(position);
        holder.tvDate.setText(info.getCreateTime());
        holder.tvId.setText(info.getId());
        holder.tvPrice.setText("￥"+info.getAmt());
        // An approveFlag of "1" means completed, and any other value, including null, reads as not
        // completed. The text color is then picked by comparing the displayed label: green #13BF63
        // for completed, dark #222222 otherwise.
        holder.tvState.setText("1".equals(info.getApproveFlag())?"已完成":"未完成");
        if(holder.tvState.getText().equals("已完成")){
            holder.tvState.setTextColor(Color.parseColor("#13BF63"));
        }else{
            holder.tvState.setTextColor(Color.parseColor("#222222"));
        }
        holder.tvType.setText(getTypeStr(info.getType()));
        holder.tvReturnFrom.setText(info.getShopName());
        holder.tvReturnTo.setText(info.getSupplierName());
        holder.tvOper.setText(info.getUsername());
    }

    /**
     * Maps return type codes to labels: "8", "9", "10" and "5" each have one. Any other code gives
     * an empty string, which leaves tvType blank.
     */
    private String getTypeStr(String type){
        switch(type){
            case "8":
                return "仓配退货";
            case "9":
                return "直配退货";
            case "10":
                return "统采退货";
            case "5":
                return "退货单";
        }
        return "";
    }

    /**
     * 获取条目数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return mDatas ==null?0: mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if(mOnItemClickListener!=null){
            // The tag holds the position written by the last bind of this view.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
    /**
     * 设置点击监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvId;
        private final TextView tvReturnFrom;
        private final TextView tvReturnTo;
        private final TextView tvPrice;
        private final TextView tvType;
        private final TextView tvOper;
        private final TextView tvState;
        private final TextView tvDate;

        public ViewHolder(View realContentView) {
            super(realContentView);
            tvId = realContentView.findViewById(R.id.tv_id);
             tvReturnFrom = realContentView.findViewById(R.id.tv_return_from);
            tvReturnTo = realContentView.findViewById(R.id.tv_return_to);
             tvPrice = realContentView.findViewById(R.id.tv_price);
             tvType = realContentView.findViewById(R.id.tv_type);
             tvOper = realContentView.findViewById(R.id.tv_oper);
             tvState = realContentView.findViewById(R.id.tv_state);
             tvDate = realContentView.findViewById(R.id.tv_date);
        }
    }
}
