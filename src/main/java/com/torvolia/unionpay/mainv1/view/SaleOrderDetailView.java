/*
 * Lays out the detail of a sale order by inflating view_sale_order_detail into itself and binding
 * fifteen labelled views. Those views are public, so callers write text and visibility into them
 * directly. refundAmountLayout is bound as a plain View, while the rest are TextViews. The fields
 * are only usable after the constructor has run ButterKnife.bind.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SaleOrderDetailView extends FrameLayout {

    /**
     * Public so that owning screens can fill these fields directly.
     */
    @Bind(R.id.checkOrderStateText)
    public TextView checkOrderStateText;
    @Bind(R.id.orderCodeText)
    public TextView orderCodeText;
    @Bind(R.id.writeOffStateText)
    public TextView writeOffStateText;
    @Bind(R.id.refundAmountLayout)
    public View refundAmountLayout;
    @Bind(R.id.refundAmountText)
    public TextView refundAmountText;
    @Bind(R.id.orderStateText)
    public TextView orderStateText;
    @Bind(R.id.payTypeText)
    public TextView payTypeText;
    @Bind(R.id.operateNameText)
    public TextView operateNameText;
    @Bind(R.id.goodTypeText)
    public TextView goodTypeText;
    @Bind(R.id.goodCountText)
    public TextView goodCountText;
    @Bind(R.id.totalPriceText)
    public TextView totalPriceText;
    @Bind(R.id.discountAmountText)
    public TextView discountAmountText;
    @Bind(R.id.refundTimeText)
    public TextView refundTimeText;
    @Bind(R.id.realAmountText)
    public TextView realAmountText;
    @Bind(R.id.transactionTimeText)
    public TextView transactionTimeText;

    public SaleOrderDetailView(@NonNull Context context) {
        this(context, null);
    }

    public SaleOrderDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_sale_order_detail, this);
        // inflate with this as root returns this view, so this binds the fields above on the
        // SaleOrderDetailView itself.
        ButterKnife.bind(view);
    }

    public void setData(){

    }
}
