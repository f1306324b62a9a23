/*
 * Shows product rows with stock figures and keeps running totals for the whole list. Each bind
 * fills one row with image, cost and retail price, spec, quantity, name, barcode and cost
 * subtotal. It then attaches tap and long-press handlers that report the row position. Finally it
 * recomputes the cost total and quantity total over every item and hands both to the
 * OnProdSumListener when one is set. The three listeners are plain fields, and their handlers
 * check for null only when an event fires.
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
import com.torvolia.unionpay.util.StringUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

public class StorageSwipeAdapter extends RecyclerView.Adapter<StorageSwipeAdapter.StorageHolder> {

    Context context;
    List<ProductInfo> data;
    /**
     * Receives the row position on long press; null means long presses are not consumed.
     */
    private OnPositionClick onItemLongClickListener;
    private OnPositionClick onItemClickListener;
    private OnProdSumListener onPriceChangeListener;

    public StorageSwipeAdapter(Context context, List<ProductInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public StorageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StorageHolder(LayoutInflater.from(context).inflate(R.layout.productstorage_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(StorageHolder holder, final int position) {
        ProductInfo productInfo = data.get(position);
        Glide.with(context).load(HttpContants.getImageUrl(productInfo.getImageUrl())).error(R.mipmap.no_pic).into(holder.ivPic);
        holder.tvCst.setText(productInfo.getCstPrice());
        holder.tvRtl.setText(productInfo.getRtlPrice());
        holder.tvSpec.setText("规格: " + productInfo.getSpec());
        // Appending "" shows the number as text rather than passing an int to setText.
        holder.tvQuantity.setText(productInfo.getProdNumber() + "");
        holder.tvName.setText(productInfo.getProdName());
        holder.tvBarcode.setText("条码：" + productInfo.getBarCode());
        // Cost subtotal is quantity times parsed cost price, so 3 × "4.50" gives 13.5 before
        // StringUtils.numberFormat. A non-numeric cost price throws NumberFormatException here,
        // and nothing catches it.
        double p = productInfo.getProdNumber().doubleValue() * Double.parseDouble(productInfo.getCstPrice());
        holder.tvSum.setText(StringUtils.numberFormat(p) + "");
        // Returns true, consuming the long press, only when a listener is set. Otherwise it
        // returns false.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    // position is the value captured when this row was bound.
                    onItemLongClickListener.click(position);
                    return true;
                }
                return false;
            }
        });
        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.click(position);
                }
            }
        });
        // Totals are recomputed on every bind, so the sum listener is called once per bound row,
        // each time with whole-list totals.
        onPriceFresh();
    }

    /**
     * Sums quantity × cost price and quantity over all items. Items 2 × "1.50" and 1 × "3" give
     * price 6.0 and quantity 3.0, and an empty list gives 0 and 0.
     */
    private void onPriceFresh(){
        double price = 0;
        double quantity = 0;
        for (ProductInfo p : data) {
            price += (p.getProdNumber() * Double.parseDouble(p.getCstPrice()));
            quantity += p.getProdNumber();
        }
        // Totals are computed even with no listener but are delivered only when one is set, so a
        // listener set later first hears at the next bind.
        if (onPriceChangeListener != null) {
            onPriceChangeListener.saveInStocke(price);
            onPriceChangeListener.numSumListener(quantity);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces any earlier handler; passing null turns long-press handling off.
     */
    public void setOnLongClickListener(OnPositionClick onPositionClick) {
        onItemLongClickListener = onPositionClick;
    }

    /**
     * Replaces any earlier handler; passing null makes taps do nothing.
     */
    public void setOnClickListener(OnPositionClick onPositionClick) {
        onItemClickListener = onPositionClick;
    }

    class StorageHolder extends RecyclerView.ViewHolder {

        private final ImageView ivPic;
        private final TextView tvCst;
        private final TextView tvRtl;
        private final TextView tvSpec;
        private final TextView tvQuantity;
        private final TextView tvName;
        private final TextView tvBarcode;
        private final TextView tvSum;


        StorageHolder(View v) {
            super(v);
            ivPic = (ImageView) v.findViewById(R.id.proditem_riv_icon);
            tvCst = (TextView) v.findViewById(R.id.proditem_tv_cstprice);
            tvRtl = (TextView) v.findViewById(R.id.proditem_tv_rtlprice);
            tvSpec = (TextView) v.findViewById(R.id.proditem_tv_spec);
            tvQuantity = (TextView) v.findViewById(R.id.proditem_tv_quantity);
            tvName = (TextView) v.findViewById(R.id.proditem_tv_name);
            tvBarcode=(TextView)v.findViewById(R.id.proditem_tv_barcode);
            tvSum = (TextView) v.findViewById(R.id.proditem_tv_cstSumPrice);
        }
    }


    /**
     * Takes effect at the next bind, since onPriceFresh runs only from onBindViewHolder.
     */
    public void setOnProdSumListener(OnProdSumListener listener) {
        onPriceChangeListener = listener;
    }
}
