/*
 * Backs a list of store stock-count records, one row per count, showing operator, record id,
 * operate time, count kind and completion state. Data comes in through setDatas and is read by
 * position in onBindViewHolder, and a null list counts as empty. For kinds other than the two
 * fixed ones, each bind looks up the product type by that code through ProductTypeInfoDaoInstance.
 * Row clicks work through the row tag: binding stores the position there, and onClick hands it to
 * the OnItemClickListener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.MakeProdStockInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.logic.ProductTypeInfoDaoInstance;

import java.util.List;

/**
 * 门店盘点 列表
 *
 */
public class MakeProdStockAdapter extends SwipeMenuAdapter<MakeProdStockAdapter.ViewHolder>  implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    private List<MakeProdStockInfo> mDatas;
    private int type = 0;

    public MakeProdStockAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row.
     */
    public void setDatas(List<MakeProdStockInfo> datas){
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }
    public MakeProdStockInfo getItem(int position){
        return mDatas.get(position);
    }
    /**
     * Removes from the shared list and rebinds all rows, so each remaining row's position tag
     * matches its new index.
     */
    public void deleteItem(int position){
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_stock_list, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder holder= new ViewHolder(realContentView);
        realContentView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row index for onClick. It is rewritten on every bind because a holder can be reused for
        // a different position.
        holder.itemView.setTag(position);
        String typeText = "";
        // "-1" and "-2" are fixed count kinds. Any other type is passed to getProdInfoByBarCode,
        // and no match leaves the label empty.
        if("-1".equals(mDatas.get(position).getType())){
            typeText ="全场盘点";
        }else if("-2".equals(mDatas.get(position).getType())){
            typeText ="单品盘点";
        }else{
            ProductTypeInfo prodInfo = ProductTypeInfoDaoInstance.getInstance().getProdInfoByBarCode(mDatas.get(position).getType());
            if(prodInfo!=null){
                // The concatenation turns a null type name into the text "null" instead of passing
                // null to setText.
                typeText=prodInfo.getProdTypeName()+"";
            }
        }
        holder.name.setText(mDatas.get(position).getUserName());
        holder.tvStockType.setText(typeText);
        // Forced visible on each bind, so a recycled view always shows the state label.
        holder.tvStockState.setVisibility(View.VISIBLE);
        // A status of "1" shows 未完成 in red #FFF13A3C. Any other status, including null, shows 已完成
        // in green #FF13BF63.
        if("1".equals(mDatas.get(position).getStatus())){
            holder.tvStockState.setText("未完成");
            holder.tvStockState.setTextColor(Color.parseColor("#FFF13A3C"));
        }else{
            holder.tvStockState.setText("已完成");
            holder.tvStockState.setTextColor(Color.parseColor("#FF13BF63"));
        }
        // Concatenation yields a String whatever type getId returns, so setText receives text.
        holder.number.setText(mDatas.get(position).getId()+"");
        holder.shopenterTvCalen.setText(mDatas.get(position).getOperateTime());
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
        // Taps are ignored until a listener has been set.
        if(mOnItemClickListener!=null){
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
        private TextView name;
        private TextView number;
        private TextView shopenterTvCalen;
        private final TextView tvStockType;
        private final TextView tvStockState;

        public ViewHolder(View realContentView) {
            super(realContentView);
            name =  realContentView.findViewById(R.id.sale_per);
            number =  realContentView.findViewById(R.id.sale_number);
            shopenterTvCalen =  realContentView.findViewById(R.id.shopenter_tv_calen);
            tvStockType =  realContentView.findViewById(R.id.tv_stock_type);
            tvStockState =  realContentView.findViewById(R.id.tv_stock_state);
        }
    }
}
