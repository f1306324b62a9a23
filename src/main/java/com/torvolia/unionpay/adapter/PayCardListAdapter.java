/*
 * Binds bank cards in a BaseQuickAdapter list where the user picks a payment card. A card whose
 * bank number is "lfq001" shows only a single image, while any other card shows its last four
 * digits, a bank icon and a check mark for its selected state.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.util.AssestUtil;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.network.HttpContants;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

/**
 * 支付卡列表，用户选择支付卡
 */
public class PayCardListAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> {

    private Context cx;

    public PayCardListAdapter(@LayoutRes int layoutResId, Context cx) {
        super(layoutResId);
        this.cx = cx;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCard item) {

        // The two views are toggled as a pair, so a reused row never shows both.
        if ("lfq001".equals(item.getBankNo())) {
            helper.setVisible(R.id.card_rl, false);
            helper.setVisible(R.id.lfq_iv, true);
        } else {
            helper.setVisible(R.id.card_rl, true);
            helper.setVisible(R.id.lfq_iv, false);
        }
        helper.setText(R.id.last_four_num_tv, item.getLast4() + "");
        ImageView tvCn = (ImageView) Utils.findView(R.id.icon_iv, helper.itemView); // 银行图标
        ImageView tvType = (ImageView) Utils.findView(R.id.check_iv, helper.itemView); // 是否选中
        // Taps on the check icon are reported through BaseQuickAdapter's item-child-click
        // callback, not the row click.
        helper.addOnClickListener(R.id.check_iv); // 添加点击事件
        if (item.isSelect()) {
            tvType.setBackgroundResource(R.mipmap.pos_choice);
        } else {
            tvType.setBackgroundResource(R.mipmap.pos_disable);
        }
        // A bundled asset named "bank_icon/a" plus the bank number is tried first; if it is not
        // loaded, the icon comes from HttpContants.APP_URL plus the card's icon path, with no_pic
        // on error.
        Bitmap imgFromAssets = AssestUtil.getImageFromAssetsFile(mContext, "bank_icon/" + "a" + item.getBankNo() + ".png");
        if (imgFromAssets != null)
            helper.setImageBitmap(R.id.icon_iv, imgFromAssets);
        else
            Glide.with(mContext).load(HttpContants.APP_URL + item.getBankIcon()).error(R.mipmap.no_pic).into(tvCn);
    }
}
