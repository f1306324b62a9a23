/*
 * Lists products chosen for a purchase return and keeps a running return total. addItem places a
 * product by bar code. onBindViewHolder fills each row and wires click and long-click callbacks by
 * position. Every bind recomputes the total amount and quantity over the whole list and passes
 * both to the OnProdSumListener. Each of the three listeners is optional and is checked for null
 * before use.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.listener.OnProdSumListener;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseReturnSwipeAdapter extends RecyclerView.Adapter<PurchaseReturnSwipeAdapter.StorageHolder> {
    Context context;
    /**
     * Kept by reference; getData returns this same list object.
     */
    List<ProductInfo> data;
    private OnPositionClick onItemLongClickListener;
    private OnPositionClick onItemClickListener;
    private OnProdSumListener onPriceChangeListener;

    public PurchaseReturnSwipeAdapter(Context context, List<ProductInfo> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Entries with the same bar code are removed first, so re-adding a product replaces it and
     * moves it to the end: [A, B] plus a new A gives [B, A'].
     */
    public void addItem(ProductInfo item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            Iterator<ProductInfo> iterator = data.iterator();
            while (iterator.hasNext()) {
                ProductInfo info = iterator.next();
                if(info.getBarCode().equals(item.getBarCode())){
                    iterator.remove();
                }
            }
        }
        data.add(item);
        notifyDataSetChanged();
    }

    @Override
    public StorageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StorageHolder(
                LayoutInflater.from(context).inflate(R.layout.purchase_return_item_layout, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(final StorageHolder holder, final int position) {
        final ProductInfo info = data.get(position);
        Glide.with(context)
                .load(HttpContants.getImageUrl(info.getImageUrl()))
                .error(R.mipmap.no_pic)
                .into(holder.ivPic);
        holder.tvStoke.setText(info.getStocke() + "");
        // The return quantity is a String shown as text; onPriceFresh parses the same value as a
        // number.
        holder.tvReturnNum.setText(info.getProductReturn());
        holder.tvSpec.setText("规格: " + info.getSpec());
        holder.tvInPrice.setText(info.getCstPrice() + "");
        holder.tvName.setText(info.getProdName());
        holder.tvBarcode.setText("条码：" + info.getBarCode());
        // The position is captured at bind time, and notifyDataSetChanged rebinds rows, so
        // callbacks get the current index after list changes.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.click(position);
                    // Consumes the long press only when a listener is set; otherwise it is left
                    // unhandled.
                    return true;
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.click(position);
                }
            }
        });

        // Runs on every bind, so the totals follow any change that triggers a rebind.
        onPriceFresh();
    }

    /**
     * 价格/数量刷新
     */
    private void onPriceFresh() {
        // Example: a product at 2.5 with return quantity 2 and one at 1 with return quantity 3
        // give priceSum 8.0 and totalNum 5.0.
        double priceSum = 0;// 总价
        double totalNum = 0;// 商品总数量
        for (ProductInfo pd : data) {
            // Retail price times return quantity goes through BigDecimalUtils.mul with 3 as its
            // third argument; both strings must be numeric, since Double.parseDouble throws on
            // null or non-numeric text.
            priceSum = BigDecimalUtils.add(priceSum, BigDecimalUtils.mul(Double.parseDouble(pd.getRtlPrice()), Double.parseDouble(pd.getProductReturn()), 3)); // 累加退货金额
            totalNum = BigDecimalUtils.add(totalNum,Double.parseDouble(pd.getProductReturn()));// 累加退货数量
        }
        if (onPriceChangeListener != null) {
            onPriceChangeListener.sumListener(priceSum);
            //商品总数量
            onPriceChangeListener.numSumListener(totalNum);
        }
    }


    public List<ProductInfo> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnLongClickListener(OnPositionClick onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnClickListener(OnPositionClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnProdSumListener(OnProdSumListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    class StorageHolder extends RecyclerView.ViewHolder {

        private final ImageView ivPic;
        private final TextView tvStoke;
        private final TextView tvReturnNum;
        private final TextView tvSpec;
        private final TextView tvInPrice;
        private final TextView tvName;
        private final TextView tvBarcode;

        StorageHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.proditem_riv_icon);
            tvStoke = (TextView) view.findViewById(R.id.tv_stoke);
            tvReturnNum = (TextView) view.findViewById(R.id.tv_return_num);
            tvSpec = (TextView) view.findViewById(R.id.proditem_tv_spec);
            tvInPrice = (TextView) view.findViewById(R.id.tv_in_price);
            tvName = (TextView) view.findViewById(R.id.proditem_tv_name);
            tvBarcode = (TextView) view.findViewById(R.id.proditem_tv_barcode);
        }
    }
}
