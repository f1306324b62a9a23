/*
 * Shows each ProductPromotionInfo in the given list as a row with name, barcode, spec, price type,
 * the original price struck through, the current price, the limit text and the start and end
 * times. The adapter shows the list it was given and gives it no way to be replaced or changed.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductPromotionInfo;

import java.util.List;

public class SalesPromotionAdapter extends RecyclerView.Adapter<SalesPromotionAdapter.SalesPromotionHolder> {

    Context context;
    List<ProductPromotionInfo> data;

    /**
     * Keeps the passed list object, so changes the caller makes show up only after the caller
     * notifies the adapter.
     */
    public SalesPromotionAdapter(Context context, List<ProductPromotionInfo> data) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public SalesPromotionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SalesPromotionHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_sales_promotion, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SalesPromotionHolder t, int position) {

        // Each text field is copied as it is from the bean, with no formatting or null defaults.
        ProductPromotionInfo info = data.get(position);
        t.tvName.setText(info.getProductName());
        t.tvBarcode.setText(info.getBarCode());
        t.tvSpec.setText(info.getSpec());
        t.tvSaleType.setText(info.getPriceTypeName());

        t.tvPriceOld.setText(info.getOriginalPrice());
        // The flag is set again on every bind because the holder and its paint are reused across
        // rows.
        t.tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        t.tvPriceNow.setText(info.getRtlPrice());
        t.tvNum.setText(info.getLimitStr());
        t.tvStartTime.setText(info.getStartTime());
        t.tvEndTime.setText(info.getEndTime());


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up the nine text views once per inflated row, so binds only set text.
     */
    class SalesPromotionHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvBarcode;
        private final TextView tvSpec;
        private final TextView tvSaleType;
        private final TextView tvPriceOld;
        private final TextView tvPriceNow;
        private final TextView tvNum;
        private final TextView tvEndTime;
        private final TextView tvStartTime;

        SalesPromotionHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvBarcode = itemView.findViewById(R.id.tv_barcode);
            tvSpec = itemView.findViewById(R.id.tv_spec);
            tvSaleType = itemView.findViewById(R.id.tv_sale_type);
            tvPriceOld = itemView.findViewById(R.id.tv_price_old);
            tvPriceNow = itemView.findViewById(R.id.tv_price_now);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
        }
    }
}
