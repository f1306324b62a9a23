/*
 * Shows inventory rows for the current user's shop in a swipe-menu list. The shop name is looked
 * up once in the constructor from the logged-in account and the user's shop id, then written on
 * every row. Rows alternate between two background colours. The stock amount is printed after
 * BigDecimalUtils.roundStr, with a ¥ prefix. A placeholder replaces the sale-days estimate when no
 * estimate exists. Row taps go through one adapter-level onClick, which reads the position from
 * the view's tag.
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

import com.torvolia.unionpay.coremodel.data.entities.InventoryEntity;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.widget.swipe.SwipeMenuAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

public class InventoryAnalyAdapter extends SwipeMenuAdapter<InventoryAnalyAdapter.ViewHolder> implements
        View.OnClickListener {
    private List<InventoryEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Resolved once, so every row shows the same name. Building the adapter needs a logged-in user
     * whose shop record is stored, because getShopName is called on the lookup result.
     */
    private final String shopName;

    public InventoryAnalyAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        String shopId = AppManager.getUserInfo().getShopId();
        shopName = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), shopId).getShopName();
    }


    public void setDatas(List<InventoryEntity> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }


    /**
     * Creates an empty list on first use so callers always get a list they can fill. Unlike
     * setDatas, it does not notify the adapter.
     */
    public List<InventoryEntity> getData() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }


    /**
     * 获取指定的item数据
     */
    public InventoryEntity getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 删除item的时候必须调用的方法
     */
    public void deleteItem(int position) {
        // The full refresh rebinds rows so their position tags match the shortened list.
        mDatas.remove(position);
        // 一定要调用这句
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return mInflater.inflate(R.layout.inventory_sis_items, parent, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {

        final ViewHolder viewHolder = new ViewHolder(realContentView);

        // One listener serves all rows and tells them apart by the tag set in onBindViewHolder.
        realContentView.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Even positions are white and odd ones use the alternate colour, so position 0 is white
        // and 1 is alternate. Both branches are needed because recycled views keep their last
        // colour.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FAFAFA"));

        }
        holder.itemView.setTag(position);
        InventoryEntity entity = mDatas.get(position);
        holder.tvShopName.setText(shopName);
        holder.tvProSn.setText(entity.getBar_code());
        // The amount goes through BigDecimalUtils.roundStr with 2 as its second argument.
        holder.tvStockAm.setText("¥" + BigDecimalUtils.roundStr(entity.getStockamt(), 2));
        holder.tvProUnit.setText(entity.getSpec());
        holder.tvProName.setText(entity.getProduct_name());
        holder.tvProType.setText(entity.getProd_type_name());
        holder.tvStockNum.setText(entity.getStock());
        // A null, empty or "0" estimate shows the text meaning no recent sales, so no estimate is
        // possible. A value such as "12" is shown as is.
        if (TextUtils.isEmpty(entity.getPlanCanDay()) || entity.getPlanCanDay().equals("0")) {
            holder.saleDaysText.setText("近期无销售，无法预计");
        } else {
            holder.saleDaysText.setText(entity.getPlanCanDay());
        }
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Unboxes the Integer position set while binding.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvShopName;
        private final TextView tvProName;
        private final TextView tvProType;
        private final TextView tvProSn;
        private final TextView tvProUnit;
        private final TextView tvStockNum;
        private final TextView tvStockAm;
        private final TextView saleDaysText;

        public ViewHolder(View itemView) {
            super(itemView);
            tvShopName = (TextView) itemView.findViewById(R.id.shop_name);
            tvProName = (TextView) itemView.findViewById(R.id.pro_name);
            tvProType = (TextView) itemView.findViewById(R.id.pro_type);
            tvProSn = (TextView) itemView.findViewById(R.id.pro_sn);
            tvProUnit = (TextView) itemView.findViewById(R.id.pro_unit);
            tvStockNum = (TextView) itemView.findViewById(R.id.stock_num);
            tvStockAm = (TextView) itemView.findViewById(R.id.stock_am);
            saleDaysText = (TextView) itemView.findViewById(R.id.saleDaysText);

        }
    }

}
