/*
 * Binds each cut order line to an item_order_cut_detail row through CommonAdapter: name,
 * "¥price/unit", the current quantity, the earlier quantity struck through, and the product image.
 */
package com.torvolia.unionpay.adapter.mall;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolia.unionpay.adapter.CommonAdapter;
import com.torvolia.unionpay.adapter.ViewHolder;
import com.torvolia.unionpay.bean.vo.QCCgtCutProduct;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.imageloader.ImageLoaderUtil;
import com.torvolia.unionpay.util.imageloader.ImageOptions;
import com.cloud.shop.R;

import java.util.List;

public class QCOrderCutDetailAdapter extends CommonAdapter<QCCgtCutProduct> {


    public QCOrderCutDetailAdapter(Context context, List<QCCgtCutProduct> mDatas) {
        super(context, mDatas, R.layout.item_order_cut_detail);
    }

    @Override
    public void convert(ViewHolder holder, QCCgtCutProduct item) {
        holder.setText(R.id.pro_name,item.getProductName());
        holder.setText(R.id.pro_price,"¥"+item.getCstPrice()+"/"+item.getUnit());
        holder.setText(R.id.pro_sum,item.getCurrentOrderNum()+"");
        TextView tvReqSum = (TextView) holder.getView(R.id.pro_req_sum);
        // setFlags replaces the paint's whole flag set with strike-through rather than adding it
        // to the existing flags.
        tvReqSum.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvReqSum.setText(item.getOldOrderNum()+"");
        // The path is resolved via HttpContants.getImageUrl, and no_pic appears when loading
        // fails.
        ImageLoaderUtil.load(((ImageView) holder.getView(R.id.pro_img)), ImageOptions.create()
                .picPath(HttpContants.getImageUrl(item.getImageUrl()))
                .errorImage(R.mipmap.no_pic));
    }
}
