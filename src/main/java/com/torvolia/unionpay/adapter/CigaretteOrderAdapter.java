/*
 * Binds a sectioned list of OrderSection items with the BaseSectionQuickAdapter library. Header
 * entries show their header text, and product entries show the CgtProduct's name, price, limit,
 * demand, ordered count and image. Taps on the quantity, demand and row views are not handled
 * here: convert registers their ids so the library's item-child click listener receives them. When
 * a product image fails to load, the product code is passed to AppManager's image-invalid flag.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.OrderSection;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import java.util.List;

public class CigaretteOrderAdapter extends BaseSectionQuickAdapter<OrderSection, BaseViewHolder> {
    private Context context;
    private CigaretteOrderContract.Presenter mPresenter;

    public CigaretteOrderAdapter(int layoutResId, int sectionHeadResId, List<OrderSection> data, Context mContext) {
        super(layoutResId, sectionHeadResId, data);
        this.context = mContext;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderSection item) {
        helper.setText(R.id.sec_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSection item) {
        final CgtProduct productBean = item.t;
        helper.setText(R.id.pro_inf, productBean.getProductName());
        // The price gets two decimals, so 12.5 shows as ¥12.50, and the decimal separator follows
        // the device's default locale.
        helper.setText(R.id.pro_price, "¥" + String.format("%.2f", Double.valueOf(productBean.getPrice())));
        helper.addOnClickListener(R.id.dec_iv).addOnClickListener(R.id.num_tv).addOnClickListener(R.id.add_iv);
        helper.addOnClickListener(R.id.root_layout);
        helper.addOnClickListener(R.id.dmdReduce)
                .addOnClickListener(R.id.dmdAdd)
                .addOnClickListener(R.id.demandEt);
        // A limit of 9999 is checked twice in this method. Here it picks the label text, and below
        // it sets the demand field.
        if (productBean.getLimit() == 9999) {
            helper.setText(R.id.pro_limited_count, "限量:" + context.getResources().getString(R.string._sign) + productBean.getUnit()); // unlimited
        } else {
            helper.setText(R.id.pro_limited_count, "限量:" + productBean.getLimit() + productBean.getUnit());
        }
        helper.setText(R.id.pro_inf, productBean.getProductName());

        ImageView vTmp = (ImageView) Utils.findView(R.id.img, helper.itemView);
        // A limited product starts its demand field at the limit, so a limit of 5 shows 5. A
        // product with limit 9999 starts at 0.
        if (9999 == productBean.getLimit()) {
            helper.setText(R.id.demandEt, 0 + "");
        } else {
            helper.setText(R.id.demandEt, productBean.getLimit() + "");

        }

        // The load uses the library adapter's mContext rather than the context field, and
        // HttpContants builds the URL from the product's image path.
        Glide.with(mContext).load(HttpContants.getImageUrl(productBean.getImageUrl()))
                .listener(new RequestListener<Drawable>(){
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The product code is flagged with 24*60*60 = 86400, the number of seconds
                        // in a day. productBean is final so this anonymous listener can read it.
                        AppManager.getInstance().putCgtImgInvalidFlag(productBean.getProductCode(), 24 * 60 * 60);
                        // Returning false lets Glide go on as usual, so the no_pic error image is
                        // still shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .error(R.mipmap.no_pic)
                .into(vTmp);

        helper.setText(R.id.num_tv, "" + productBean.getOrderNum());
    }

    public void setmPresenter(CigaretteOrderContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
