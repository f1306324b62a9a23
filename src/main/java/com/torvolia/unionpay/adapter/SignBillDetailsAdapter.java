/*
 * Lists the goods lines of a bill from a list of ShopDetelInfo. Each bind looks up the line's
 * product by barcode in the local database to find an image. It then shows the name, quantity,
 * unit price after the benefit next to the original price, and the line total. Prices, benefits
 * and quantities arrive as strings and are parsed on every bind. The adapter reads the list passed
 * to the constructor directly, so changes to it appear once the owner notifies the adapter.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.text.DecimalFormat;
import java.util.List;

public class SignBillDetailsAdapter extends RecyclerView.Adapter<SignBillDetailsAdapter.ViewHolder> {
    Context context;
    List<ShopDetelInfo> data;

    public SignBillDetailsAdapter(Context context, List<ShopDetelInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_bill_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(SignBillDetailsAdapter.ViewHolder holder, final int position) {
        ShopDetelInfo shopDetelInfo = data.get(position);
        ProductInfoDaoInstance pinDao = ProductInfoDaoInstance.getInstance();
        // One database lookup runs per bind. When no product matches the barcode, no image load
        // starts and the ImageView keeps whatever it held before.
        ProductInfo productInfo = pinDao.getProdInfoByBarCode(shopDetelInfo.getBarCode());
        if (productInfo != null) {
            String imgUrl = productInfo.getImageUrl();
            Glide.with(context).load(HttpContants.getImageUrl(imgUrl)).error(R.mipmap.no_pic).into(holder.ivPic);
        }
        holder.itemView.setTag(position);
        holder.tvName.setText(shopDetelInfo.getProdName());
        // Quantity is a string here (it is parsed below), so it is shown as given.
        holder.tvStockNum.setText(shopDetelInfo.getQuantity());
         double price = 0;
         double qua=0;
         double subBenefitAmt=0;
         double sum=0;
        // Parsing runs in order price, benefit, quantity, and a failure leaves every later value
        // at 0. A non-numeric benefit therefore keeps the price, leaves quantity at 0, and makes
        // the total show 0.
        try {
            price = Double.parseDouble(shopDetelInfo.getPrice());
            subBenefitAmt = Double.parseDouble(shopDetelInfo.getBenefitAmt());
            qua=Double.parseDouble(shopDetelInfo.getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
         // sum is reused. It first holds the per-unit price after the benefit, shown as plain
         // double text next to the original price formatted to two decimals. It is then multiplied
         // by quantity for the row total.
         sum=BigDecimalUtils.sub(price,subBenefitAmt);
        holder.tvPrice.setText("￥" + sum + "(原价："+new DecimalFormat("0.00").format(price)+")");
        sum = BigDecimalUtils.mul(sum, qua);
        holder.tvPriceAmt.setText(sum + "");
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Finds each child view once per inflated row so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivPic;
        private final TextView tvName;
        private final TextView tvPrice;
        private final TextView tvStockNum;
        private final TextView tvPriceAmt;

        ViewHolder(View v) {
            super(v);
            ivPic = (ImageView) v.findViewById(R.id.iv_pic);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvPrice = (TextView) v.findViewById(R.id.tv_price);
            tvStockNum = (TextView) v.findViewById(R.id.tv_stock_num);
            tvPriceAmt = (TextView) v.findViewById(R.id.tv_price_amt);
        }
    }

}
