/*
 * Shows the lines of one stock-count sheet as a fixed list, one row per product with image, name,
 * unit price, counted quantity and line total. The list is handed in through the constructor and
 * read by position, and the adapter has no methods to change it. Each image comes from the line's
 * own URL, or from the local product record matched by barcode when the line has none, and is
 * loaded with Glide.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 门店盘点 列表
 *
 */
public class MakeStockDetailsAdapter extends RecyclerView.Adapter<MakeStockDetailsAdapter.StockHolder> {

    Context context;
    List<ShopDetelInfo> data;
    public MakeStockDetailsAdapter( Context context, List<ShopDetelInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public StockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StockHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_make_new, parent,false));
    }

    @Override
    public void onBindViewHolder(StockHolder holder, int position) {
        ShopDetelInfo info = data.get(position);
        String pic = info.getImageUrl();
        ProductInfo productInfo =null;
        // The barcode lookup runs only when the line has no image URL of its own and does have a
        // barcode. A matched product's URL then replaces pic, even when that URL is empty.
        if(TextUtils.isEmpty(pic) && !TextUtils.isEmpty(info.getBarCode())){
            productInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(info.getBarCode());
        }
        if(productInfo!=null){
            pic = productInfo.getImageUrl();
        }
        holder.itemView.setTag(position);
        // pic passes through HttpContants.getImageUrl before loading, and any load failure shows
        // the no_pic placeholder.
        Glide.with(context).load(HttpContants.getImageUrl(pic)).error( R.mipmap.no_pic).into(holder.ivPic);
        holder.tvName.setText(info.getBarName());
        // Shows the counted number as the raw string, while the total below uses its parsed value.
        holder.tvStockNum.setText(info.getTakeNumber());
        double price = 0;
        double takeNumber = 0;
        // Both strings are parsed in one try block. If the price parses but the quantity does not,
        // price keeps its value and takeNumber stays 0, so the total shows 0.00. If the price
        // fails, both stay 0.
        try{
            price = Double.parseDouble(info.getPrice());
            takeNumber = Double.parseDouble(info.getTakeNumber());
        }catch(NumberFormatException ex){
            ex.printStackTrace();
        }
        holder.tvPrice.setText("单价："+new DecimalFormat("0.00").format(price));
        // The line total is price times counted number; for example, price "2.5" and number "4"
        // show 单价：2.50 and 10.00. DecimalFormat rounds each value to two decimals.
        holder.tvPriceAmt.setText(""+new DecimalFormat("0.00").format(price*takeNumber));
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
