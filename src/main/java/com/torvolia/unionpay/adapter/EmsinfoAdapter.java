/*
 * Shows parcel records in swipe-menu rows and turns taps into position callbacks. The caller sets
 * or replaces the list through setDatas, which redraws every row. onBindViewHolder writes each
 * record's fields into its row and stores the row position as the view's tag, and onClick reads
 * that tag back to hand the position to the registered listener. The status label depends on the
 * emsType fixed at construction and, when that is not "1", on each record's own status.
 */
package com.torvolia.unionpay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.EmsInfo;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递信息adapter类
 */
public class EmsinfoAdapter extends SwipeMenuAdapter<EmsinfoAdapter.ViewHolder>
        implements View.OnClickListener {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<EmsInfo> mDatas;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed for the adapter's life and must not be null, since onBindViewHolder calls equals on
     * it; "1" makes every row show the stored label, any other value picks signed or unsigned per
     * record.
     */
    private final String emsType;//1.入库记录 2.待取快递
    public EmsinfoAdapter(Context context, String emsType){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.emsType = emsType;
    }

    //更新数据
    public void setDatas(List<EmsInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
    /**
     * Creates and keeps an empty list when none has been set, so callers can add to the returned
     * list; such changes reach the screen only after a notify call.
     */
    public List<EmsInfo> getData(){
        if (mDatas == null){
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    /**
     * Unlike getData this creates nothing, so setDatas must have run and position must lie in 0 to
     * size-1.
     */
    public EmsInfo getItem(int position){
        return mDatas.get(position);
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.item_ems_in,parent,false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        ViewHolder viewHolder = new ViewHolder(realContentView);
        // The one adapter instance listens on every row, and the row is identified later through
        // the position tag set in onBindViewHolder.
        realContentView.setOnClickListener(this);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on every bind so a recycled view reports its current position
        // rather than the one it was first bound at.
        holder.itemView.setTag(position);
        EmsInfo emsInfo = mDatas.get(position);
        holder.tv_create_time.setText(emsInfo.getCreateTime());
        holder.tv_customer_mobile.setText(emsInfo.getCustomerMobile());
        holder.tv_deliver_companyName.setText(emsInfo.getDeliverCompanyName());
        holder.tv_package_code.setText(emsInfo.getPackageCode());
        holder.tv_shelve_code.setText(emsInfo.getShelveCode());
        holder.tv_remark.setText(emsInfo.getRemark());
        String status = emsInfo.getStatus();
        String text ;

        if (emsType.equals("1")){
            text = "已入库";
        }else {
            // Example: with emsType "2", status "2" shows 已签收, while status "1" or null shows 未签收,
            // because "2".equals(null) is false.
            text = ("2".equals(status) ? "已签收" : "未签收");
        }

        holder.tv_state.setText(text);

    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast expects the Integer tag set during binding.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //删除数据
    public void deleteItem(int position) {
        // Later items shift down by one, and notifyDataSetChanged rebinds all rows so each tag
        // matches its new position.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_package_code;
        private final TextView tv_deliver_companyName;
        private final TextView tv_customer_mobile;
        private final TextView tv_shelve_code ;
        private final TextView tv_remark;
        private final TextView tv_create_time ;
        private final TextView tv_state ;

        public ViewHolder(View view) {
            super(view);
            tv_package_code = view.findViewById(R.id.tv_package_code);
            tv_deliver_companyName = view.findViewById(R.id.tv_deliver_companyName);
            tv_customer_mobile = view.findViewById(R.id.tv_customer_mobile);
            tv_shelve_code = view.findViewById(R.id.tv_shelve_code);
            tv_remark = view.findViewById(R.id.tv_remark);
            tv_create_time = view.findViewById(R.id.tv_create_time);
            tv_state = view.findViewById(R.id.tv_state);
        }
    }


}
