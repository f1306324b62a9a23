/*
 * Fills order line rows that show name, price per unit and a product image, and compare the
 * ordered quantity with the requested quantity, which is drawn struck through.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;

import java.util.List;

public class OrderCutDetailAdapter extends CommonAdapter<OrderItem> {

    public OrderCutDetailAdapter(Context context, List<OrderItem> list, int layoutId) {
        super(context, list, layoutId);
    }

    public OrderCutDetailAdapter(Context context, List<OrderItem> list) {
        // Uses the default cut-detail row layout when none is given.
        super(context, list, R.layout.item_order_cut_detail);
    }


    @Override
    public void convert(ViewHolder helper, OrderItem item) {
        helper.setText(R.id.pro_name, item.getProductName());
        // Price and unit are joined as "¥price/unit", so a price printing as 3.5 with unit kg
        // gives "¥3.5/kg".
        helper.setText(R.id.pro_price, "¥" + item.getPrice() + "/" + item.getUnit());
        helper.setText(R.id.pro_sum, item.getOrdQty() + "");
        TextView tvReqSum = (TextView) helper.getView(R.id.pro_req_sum);
        tvReqSum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvReqSum.setText(item.getReqQty() + "");
        ImageView proImg = (ImageView) helper.getView(R.id.pro_img);
        // The image path is appended to the app base URL; a failed load shows the no_pic image.
        String imageUrl = HttpContants.APP_URL + item.getImageUrl();
        Glide.with(mContext).load(imageUrl).error(R.mipmap.no_pic).into(proImg);
    }
}
