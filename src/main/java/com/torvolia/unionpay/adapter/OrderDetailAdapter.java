/*
 * Binds order items into rows with name, two-decimal price, an "x"-prefixed quantity and a product
 * image fetched through Glide. When an image fails to load, the product code is recorded with the
 * app manager as having an invalid image for a day, and the error placeholder is still shown.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    private Context context;

    public OrderDetailAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem product) {

        helper.setText(R.id.pro_inf, product.getProductName());
        // "%.2f" needs a floating-point or BigDecimal price and rounds it to two places, so 3.5
        // shows as "3.50"; the decimal mark follows the default locale.
        helper.setText(R.id.pro_price, String.format("%.2f", product.getPrice()));
        helper.setText(R.id.product_num, "x" + product.getOrdQty());
        ImageView imageView = (ImageView) Utils.findView(R.id.img, helper.itemView);
        Glide.with(mContext)
                .load(HttpContants.getImageUrl(product.getImageUrl()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 图片加载失败时记录失效标记，有效期一天
                        AppManager.getInstance().putCgtImgInvalidFlag(product.getProductCode(), 24 * 3600);
                        // 24 * 3600 is 86400, one day in seconds; returning false lets Glide go on
                        // to show the error image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the loaded drawable on the view as
                        // usual.
                        return false;
                    }
                })
                .error(R.mipmap.no_pic)
                .into(imageView);
    }
}
