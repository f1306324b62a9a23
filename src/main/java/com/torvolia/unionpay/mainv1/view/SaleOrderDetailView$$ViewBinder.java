/*
 * Binds the fifteen fields of a SaleOrderDetailView from its inflated layout. Fourteen are
 * TextViews and one is a plain View. Each field is looked up by its resource id with
 * findRequiredView, which fails with the quoted field description if the id is absent from the
 * layout. All but one are then passed through castView, which checks the result against the
 * field's declared type and reports the same description on a mismatch. The bindings do not depend
 * on one another, so their order does not matter. unbind sets every bound field back to null,
 * dropping the target's references to the layout's views.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SaleOrderDetailView$$ViewBinder<T extends com.torvolia.unionpay.mainv1.view.SaleOrderDetailView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.checkOrderStateText = finder.castView((View) finder.findRequiredView(source, R.id.checkOrderStateText, "field 'checkOrderStateText'"), R.id.checkOrderStateText, "field 'checkOrderStateText'");
        target.orderCodeText = finder.castView((View) finder.findRequiredView(source, R.id.orderCodeText, "field 'orderCodeText'"), R.id.orderCodeText, "field 'orderCodeText'");
        target.writeOffStateText = finder.castView((View) finder.findRequiredView(source, R.id.writeOffStateText, "field 'writeOffStateText'"), R.id.writeOffStateText, "field 'writeOffStateText'");
        // No castView here, because the target field is declared as a plain View and any view
        // found under this id fits it.
        target.refundAmountLayout = finder.findRequiredView(source, R.id.refundAmountLayout, "field 'refundAmountLayout'");
        target.refundAmountText = finder.castView((View) finder.findRequiredView(source, R.id.refundAmountText, "field 'refundAmountText'"), R.id.refundAmountText, "field 'refundAmountText'");
        target.orderStateText = finder.castView((View) finder.findRequiredView(source, R.id.orderStateText, "field 'orderStateText'"), R.id.orderStateText, "field 'orderStateText'");
        target.payTypeText = finder.castView((View) finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'"), R.id.payTypeText, "field 'payTypeText'");
        target.operateNameText = finder.castView((View) finder.findRequiredView(source, R.id.operateNameText, "field 'operateNameText'"), R.id.operateNameText, "field 'operateNameText'");
        target.goodTypeText = finder.castView((View) finder.findRequiredView(source, R.id.goodTypeText, "field 'goodTypeText'"), R.id.goodTypeText, "field 'goodTypeText'");
        target.goodCountText = finder.castView((View) finder.findRequiredView(source, R.id.goodCountText, "field 'goodCountText'"), R.id.goodCountText, "field 'goodCountText'");
        target.totalPriceText = finder.castView((View) finder.findRequiredView(source, R.id.totalPriceText, "field 'totalPriceText'"), R.id.totalPriceText, "field 'totalPriceText'");
        target.discountAmountText = finder.castView((View) finder.findRequiredView(source, R.id.discountAmountText, "field 'discountAmountText'"), R.id.discountAmountText, "field 'discountAmountText'");
        target.refundTimeText = finder.castView((View) finder.findRequiredView(source, R.id.refundTimeText, "field 'refundTimeText'"), R.id.refundTimeText, "field 'refundTimeText'");
        target.realAmountText = finder.castView((View) finder.findRequiredView(source, R.id.realAmountText, "field 'realAmountText'"), R.id.realAmountText, "field 'realAmountText'");
        target.transactionTimeText = finder.castView((View) finder.findRequiredView(source, R.id.transactionTimeText, "field 'transactionTimeText'"), R.id.transactionTimeText, "field 'transactionTimeText'");
    }

    /**
     * Every field assigned in bind must also be cleared here. A field added to one method but not
     * the other would leave a stale view reference after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.checkOrderStateText = null;
        target.orderCodeText = null;
        target.writeOffStateText = null;
        target.refundAmountLayout = null;
        target.refundAmountText = null;
        target.orderStateText = null;
        target.payTypeText = null;
        target.operateNameText = null;
        target.goodTypeText = null;
        target.goodCountText = null;
        target.totalPriceText = null;
        target.discountAmountText = null;
        target.refundTimeText = null;
        target.realAmountText = null;
        target.transactionTimeText = null;
    }
}
