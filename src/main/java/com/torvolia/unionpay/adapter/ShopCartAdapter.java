/*
 * Binds shopping-cart rows from CgtProduct items, showing name, two-decimal price, purchase limit,
 * ordered quantity and an image loaded with Glide. The quantity buttons, the row and the delete
 * menu are registered as child-click views, and the base adapter forwards their taps to whatever
 * child-click listener the owner sets. A failed image load records an invalid-image flag for the
 * product code through AppManager, and the error drawable is still shown.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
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

/**
 * 购物车适配器
 */
public class ShopCartAdapter extends BaseQuickAdapter<CgtProduct, BaseViewHolder> {
    private Context context;

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public ShopCartAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CgtProduct item) {
        helper.setText(R.id.pro_inf, item.getProductName());
        // The price goes through Double.valueOf and "%.2f", so a price of 12.5 shows as ¥12.50.
        helper.setText(R.id.pro_price, "¥" + String.format("%.2f", Double.valueOf(item.getPrice())));
        // These ids are reported as child clicks with the row position, so the owner tells minus,
        // count and plus apart by view id.
        helper.addOnClickListener(R.id.dec_iv).
                addOnClickListener(R.id.num_tv).
                addOnClickListener(R.id.add_iv);
        helper.addOnClickListener(R.id.root_layout);
        helper.addOnClickListener(R.id.menu_del);
        // Only a limit of exactly 9999 replaces the number with the _sign string resource. Either
        // way the unit follows, so a limit of 5 with unit "pcs" shows the 5 directly followed by
        // pcs.
        if (item.getLimit() == 9999)
            helper.setText(R.id.pro_limited_count, "限量:　" + context.getResources().getString(R.string._sign) + item.getUnit());
        else
            helper.setText(R.id.pro_limited_count, "限量:　" + item.getLimit() + item.getUnit());
        helper.setText(R.id.pro_inf, item.getProductName());
        ImageView iv = Utils.findView(R.id.img, helper.itemView);
        // mContext here is the base adapter's own context, not the context field. The URL is built
        // by HttpContants.getImageUrl from the stored image path.
        Glide.with(mContext).load(HttpContants.getImageUrl(item.getImageUrl())).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The second argument is 60 * 60 * 24 = 86400. Returning false leaves the failure
                // unhandled, so Glide goes on to show the no_pic error drawable.
                AppManager.getInstance().putCgtImgInvalidFlag(item.getProductCode(), 60 * 60 * 24);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the loaded drawable on the ImageView as usual.
                return false;
            }
        }).error(R.mipmap.no_pic).into(iv);
        // Appending "" sends the order count as text rather than as a possible resource id.
        helper.setText(R.id.num_tv, item.getOrderNum() + "");

    }
}
