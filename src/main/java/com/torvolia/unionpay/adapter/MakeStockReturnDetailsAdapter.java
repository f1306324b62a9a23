/*
 * Shows the product lines of one return order, one row per product with image, name, quantity,
 * retail price and line total. The list comes in through the constructor and is only read. The
 * image is always taken from the local product record matched by product code, and a row with no
 * match gets an emptied image view.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.ProductReturnDetailsInfo;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.text.DecimalFormat;
import java.util.List;

public class MakeStockReturnDetailsAdapter extends RecyclerView.Adapter<MakeStockReturnDetailsAdapter.StockHolder> {

    Context context;
    List<ProductReturnDetailsInfo> data;
    public MakeStockReturnDetailsAdapter( Context context, List<ProductReturnDetailsInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public StockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_return_make_new, parent,false));
    }

    @Override
    public void onBindViewHolder(StockHolder holder, int position) {
        ProductReturnDetailsInfo info = data.get(position);
        String pic = "";
        // Runs a local product lookup by product code on every bind, whether or not the line
        // carries an image of its own.
        ProductInfo productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getProductCode());
        if(productInfo!=null){
            pic = productInfo.getImageUrl();
            Glide.with(context).load(HttpContants.getImageUrl(pic)).error( R.mipmap.no_pic).into(holder.ivPic);
        }else{
            // Clearing cancels any pending Glide load into this reused view and empties it, so a
            // row with no product record does not keep the previous row's picture.
            Glide.with(context).clear(holder.ivPic);
        }
        holder.itemView.setTag(position);
        holder.tvName.setText(info.getProductName());
        // Shows the quantity as the raw string after 数量:X, without number formatting.
        holder.tvStockNum.setText("数量:X"+info.getQuantity());

        double unitPrice = 0;
        double totalNumber = 0;
        // A failed parse leaves whatever was already read. A bad price leaves both values at 0,
        // while a bad quantity keeps the price and gives a total of 0.00.
        try{
            unitPrice = Double.parseDouble(info.getRtlPrice());
            totalNumber = Double.parseDouble(info.getQuantity());
        }catch(NumberFormatException ex){
            ex.printStackTrace();
        }
        holder.tvPrice.setText("售价:"+new DecimalFormat("0.00").format(unitPrice));
        // For example, rtlPrice "3" and quantity "2" show 售价:3.00 and 总价:6.00.
        holder.tvPriceAmt.setText("总价:"+new DecimalFormat("0.00").format(unitPrice*totalNumber));
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    class StockHolder extends RecyclerView.ViewHolder{
        private final ImageView ivPic;
        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvStockNum;
        private final TextView tvPriceAmt;

        StockHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvStockNum = view.findViewById(R.id.tv_stock_num);
            tvPriceAmt = view.findViewById(R.id.tv_price_amt);
        }
    }
}
