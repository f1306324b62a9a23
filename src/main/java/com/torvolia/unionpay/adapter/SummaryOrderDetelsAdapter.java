/*
 * Shows order detail lines from ShopDetelInfo: image, name, quantity, unit price with any positive
 * benefit taken off, and the line amount. setDatas swaps in a new list and refreshes. Each
 * inflated row view uses this adapter as its long-click handler. That handler reads the position
 * stored in the row's tag at bind time and passes it, with the view, to the OnItemClickListener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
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

public class SummaryOrderDetelsAdapter extends RecyclerView.Adapter<SummaryOrderDetelsAdapter.ViewHolder>
        implements View.OnClickListener,View.OnLongClickListener{

    private Context mContext;
    private List<ShopDetelInfo> mDatas;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    public SummaryOrderDetelsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy; null gives zero rows.
     */
    public void setDatas(List<ShopDetelInfo> data) {
        mDatas = data;
        this.notifyDataSetChanged();
    }

    /**
     * Throws if no list has been set or the position is out of range.
     */
    public ShopDetelInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_summary_order_details_goods, parent, false);
        ViewHolder vHolder = new ViewHolder(view);
        // Attached once per inflated view, not per bind. The tag set at each bind makes a recycled
        // view report its current position.
        view.setOnLongClickListener(SummaryOrderDetelsAdapter.this);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position >= 0 && position < mDatas.size()) {
            holder.setIsRecyclable(true);
        }
        ShopDetelInfo shopDetelInfo = mDatas.get(position);
        // Read back in onLongClick to find which line was pressed.
        holder.itemView.setTag(position);
        //初始化itemView控件
        Glide.with(mContext).load(HttpContants.getImageUrl(shopDetelInfo.getImageUrl())).error(R.mipmap.no_pic).into(holder.ivPic);

        // A null or empty name shows 未知商品.
        if (shopDetelInfo.getProdName() == null || shopDetelInfo.getProdName().equals("")) {
            holder.tvName.setText("未知商品");
        } else {
            holder.tvName.setText(shopDetelInfo.getProdName());
        }
        // The quantity string is shown as given, for example "x3".
        holder.tvNum.setText("x" + shopDetelInfo.getQuantity());

        double price=0;
        double quantity=0;
        double benefitAmt=0;
        // Parsing runs in order price, quantity, benefit, and a failure leaves every later value
        // at 0. A quantity of "abc" therefore shows the undiscounted price and an amount of ￥0.00.
        try {
            price=Double.parseDouble(shopDetelInfo.getPrice());
            quantity=Double.parseDouble(shopDetelInfo.getQuantity());
            benefitAmt=Double.parseDouble(shopDetelInfo.getBenefitAmt());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The benefit parsed above is reused here; a non-numeric benefit counts as 0.
        if(benefitAmt>0) {
            // Visibility is set in both branches because views are recycled. A row reused from a
            // discounted line would otherwise keep the original-price label.
            holder.tvPriceOld.setVisibility(View.VISIBLE);
            holder.tvPriceOld.setText("(原价 ￥" + new DecimalFormat("0.00").format(price) + ")");
            // Price 10 with benefit 1.5 shows "(原价 ￥10.00)" and "￥8.50".
            holder.tvPriceNew.setText("￥" + new DecimalFormat("0.00").format(price - benefitAmt));
        }else {
            holder.tvPriceOld.setVisibility(View.GONE);
            holder.tvPriceNew.setText("￥" + new DecimalFormat("0.00").format(price));
        }

        // With quantity 2 that line amounts to (10 − 1.5) × 2 = ￥17.00.
        holder.tvPriceAmt.setText("￥"+new DecimalFormat("0.00").format((price - benefitAmt)*quantity));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Read when a long press fires, so it applies without rebinding any rows.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
        // Returns false even when a listener ran, so the long press is not reported as consumed.
        return false;
    }


    /**
     * Finds each child view once per inflated row.
     */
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
}
