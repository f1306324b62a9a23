/*
 * Binds the product-count activity's view fields to the views in its inflated layout. bind looks
 * up each id as a required view and casts the typed ones, so the activity can use the fields
 * directly. unbind clears the same fields again.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.goods.view.ProductFilterView;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

public class ProductTakeActivity$$ViewBinder<T extends com.torvolia.unionpay.mainv1.activity.ProductTakeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call passes a field description that ButterKnife uses in its error if
     * the id is missing from the layout. castView checks the view against the declared field type,
     * so a layout whose view has the wrong class fails here rather than later in the activity.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'searchEdit'");
        target.searchEdit = finder.<EditText>castView(view, R.id.et_search, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.typeRV, "field 'typeRV'");
        target.typeRV = finder.<RecyclerView>castView(view, R.id.typeRV, "field 'typeRV'");
        view = finder.findRequiredView(source, R.id.goodRV, "field 'goodRV'");
        target.goodRV = finder.<RecyclerView>castView(view, R.id.goodRV, "field 'goodRV'");
        view = finder.findRequiredView(source, R.id.pageView, "field 'pageView'");
        target.pageView = finder.<PageView>castView(view, R.id.pageView, "field 'pageView'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'searchText'");
        target.searchText = finder.<TextView>castView(view, R.id.tv_search, "field 'searchText'");
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'clearText'");
        target.clearText = finder.<TextView>castView(view, R.id.tv_clear, "field 'clearText'");
        view = finder.findRequiredView(source, R.id.tv_negative, "field 'negativeText'");
        target.negativeText = finder.<CheckBox>castView(view, R.id.tv_negative, "field 'negativeText'");
        view = finder.findRequiredView(source, R.id.sureText, "field 'sureText'");
        target.sureText = finder.<TextView>castView(view, R.id.sureText, "field 'sureText'");
        view = finder.findRequiredView(source, R.id.makePlanText, "field 'makePlanText'");
        // makePlanText, makeStockTaskText and noDataLayout are declared as plain View, so the
        // found view is assigned without a cast.
        target.makePlanText = view;
        view = finder.findRequiredView(source, R.id.makeStockTaskText, "field 'makeStockTaskText'");
        target.makeStockTaskText = view;
        view = finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
        target.noDataLayout = view;
        view = finder.findRequiredView(source, R.id.productFilterView, "field 'productFilterView'");
        target.productFilterView = finder.<ProductFilterView>castView(view, R.id.productFilterView, "field 'productFilterView'");
        view = finder.findRequiredView(source, R.id.zeroStockCB, "field 'zeroStockCB'");
        target.zeroStockCB = finder.<CheckBox>castView(view, R.id.zeroStockCB, "field 'zeroStockCB'");
    }

    /**
     * Nulls the same thirteen fields that bind assigns, so the activity holds no view references
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.searchEdit = null;
        target.typeRV = null;
        target.goodRV = null;
        target.pageView = null;
        target.searchText = null;
        target.clearText = null;
        target.negativeText = null;
        target.sureText = null;
        target.makePlanText = null;
        target.makeStockTaskText = null;
        target.noDataLayout = null;
        target.productFilterView = null;
        target.zeroStockCB = null;
    }
}
