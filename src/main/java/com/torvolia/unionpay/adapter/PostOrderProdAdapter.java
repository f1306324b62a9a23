/*
 * Shows the products of an order with name, count, unit price and line total. Items marked as
 * group goods use a discounted unit price.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.utils.StringUtils;

import java.util.List;

public class PostOrderProdAdapter extends CommonAdapter<ProductInfo> {

    private int adapterType = 0;

    public PostOrderProdAdapter(Context context, List<ProductInfo> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void remove(int position) {
        mDatas.remove(position);
        this.notifyDataSetChanged();
    }

    public void removeAll(){
        mDatas.clear();
        this.notifyDataSetChanged();
    }
    @Override
    public void setData(List<ProductInfo> data) {
        // Copies the given items into the adapter's own list instead of keeping the caller's list.
        mDatas.clear();
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ProductInfo item) {
        holder.setText(R.id.postorder_tv_name, "" + item.getProdName());
        holder.setText(R.id.postorder_tv_prodnum, "" + item.getProdNumber());
        // Group goods: unit price is retail minus benefit, e.g. "5" and "1.2" give 3.8 before
        // StringUtils.Big3Dec, and the total is that price times the count; non-numeric prices
        // throw.
        if(item.isGroupGoodsItem()){
            double price = StringUtils.Big3Dec(Double.parseDouble(item.getRtlPrice())-Double.parseDouble(item.getBenefitPrice()));
            holder.setText(R.id.postorder_tv_price, "￥"+price);
            holder.setText(R.id.postorder_tv_pricesum, "￥"+StringUtils.Big3Dec(price*item.getProdNumber().doubleValue()));
        }else{
            holder.setText(R.id.postorder_tv_price, "￥"+item.getPrice());
            // The plain price is parsed as a float, so float precision carries into the total.
            holder.setText(R.id.postorder_tv_pricesum, "￥"+StringUtils.Big3Dec(Float.parseFloat(item.getPrice())*item.getProdNumber().doubleValue()));
        }
    }
}
