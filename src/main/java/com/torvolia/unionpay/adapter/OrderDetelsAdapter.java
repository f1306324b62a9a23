/*
 * Shows the line items of one order in a RecyclerView, each row with an image, a name, a returned
 * marker, a quantity, a unit price and a line total. setDatas swaps in the list and redraws.
 * onBindViewHolder parses each item's price, quantity and benefit strings and formats the amounts.
 * It also stores the row's position as a tag, which onLongClick reads back so that a listener set
 * with setOnItemClickListener learns which row was long-pressed.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopDetelInfo;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetelsAdapter extends RecyclerView.Adapter<OrderDetelsAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; null until setDatas is called, which getItemCount treats as
     * an empty list.
     */
    private List<ShopDetelInfo> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public OrderDetelsAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<ShopDetelInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * No bounds or null check: an out-of-range position, or a call before setDatas, throws.
     */
    public ShopDetelInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_shopdeteals_new, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position >= 0 && position < mDatas.size()) {
            holder.setIsRecyclable(true);
        }
        ShopDetelInfo item = mDatas.get(position);
        // onLongClick casts this tag back to Integer, so it must be set on every bind, since rows
        // are reused for other positions.
        holder.itemView.setTag(position);
        Glide.with(mContext).load(HttpContants.getImageUrl(item.getImageUrl())).error(R.mipmap.no_pic).into(holder.ivPic);
        if (item.getProdName() != null && !item.getProdName().equals("")) {
            holder.tvName.setText(item.getProdName());
        } else {
            holder.tvName.setText("未知商品");
        }
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
        // bounds, so they are set from the drawable's minimum size.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yituihuo);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // State "-1" puts the marker right of the name; any other state clears it, so a reused row
        // does not keep an old marker.
        if ("-1".equals(item.getState())) {
            holder.tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tvName.setCompoundDrawables(null, null, null, null);
        }

        holder.tvNum.setText("x" + item.getQuantity());
        double price = 0;
        double sum = 0;
        double bAmt = 0;
        // The three parses share one try, so a failure leaves that value and every later one at 0;
        // a bad quantity keeps the parsed price but leaves quantity and benefit at 0.
        try {
            price = Double.parseDouble(item.getPrice());
            sum = Double.parseDouble(item.getQuantity());
            bAmt = Double.parseDouble(item.getBenefitAmt());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //商品是否享受优惠   0.000格式输出
        if (bAmt > 0) {
            // Example: price "10", quantity "2", benefit "1.5" shows "(原价 ￥10.00)", a new price of
            // "￥8.500" and a line total of "￥17.000".
            holder.tvPriceOld.setVisibility(View.VISIBLE);
            holder.tvPriceOld.setText("(原价 ￥" + new DecimalFormat("0.00").format(price) + ")");
            holder.tvPriceNew.setText("￥" + new DecimalFormat("0.000").format(price - bAmt));
        } else {
            holder.tvPriceOld.setVisibility(View.GONE);
            holder.tvPriceNew.setText("￥" + new DecimalFormat("0.000").format(price));
        }
        // Valid in both branches, because bAmt is 0 or less whenever the original-price view is
        // hidden.
        holder.tvPriceAmt.setText("￥" + new DecimalFormat("0.000").format((price - bAmt) * sum));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private TextView tvName;
        private final TextView tvPriceOld;
        private final TextView tvPriceNew;
        private final TextView tvNum;
        private final TextView tvPriceAmt;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPriceOld = (TextView) itemView.findViewById(R.id.tv_price_old);
            tvPriceNew = (TextView) itemView.findViewById(R.id.tv_price_new);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvPriceAmt = (TextView) itemView.findViewById(R.id.tv_price_amt);
        }


    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public boolean onLongClick(View v) {
        //监听长按事件，监听器不为空时回调并传回位置
        if (mOnItemClickListener != null) {
            // Returning false leaves the long press unconsumed.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
        return false;
    }
}
