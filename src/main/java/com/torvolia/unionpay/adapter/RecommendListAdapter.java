/*
 * Binds product rows: the name, a Glide image loaded from the address built by
 * HttpContants.getImageUrl with a no-picture fallback, and the retail price.
 */
package com.torvolia.unionpay.adapter;

import android.widget.ImageView;

import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

/**
 * 商品信息列表
 */

public class RecommendListAdapter extends BaseQuickAdapter<ProductInfo,BaseViewHolder> {
    public RecommendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfo item) {

        if (ObjectUtils.isNotEmpty(item.getProdName())) {
            helper.setText(R.id.tv_name, item.getProdName());
        } else {
            // Set explicitly so that a recycled row does not keep the previous product's name.
            helper.setText(R.id.tv_name, "");
        }


        ImageView iv_photo = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(HttpContants.getImageUrl(item.getImageUrl())).error(R.mipmap.no_pic).into(iv_photo);

        if (ObjectUtils.isNotEmpty(item.getRtlPrice())) {
            // Uses Double's default text form, not two decimals: "12.50" shows as "￥12.5". A
            // non-numeric price throws NumberFormatException.
            String s = "零售价：￥"+Double.parseDouble(item.getRtlPrice());
            helper.setText(R.id.tv_price, s);
        } else {
            helper.setText(R.id.tv_price, "零售价：￥0.00");
        }
    }
}
