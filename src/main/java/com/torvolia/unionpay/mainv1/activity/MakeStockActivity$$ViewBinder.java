/*
 * Wires the eleven @Bind fields of MakeStockActivity to views in its layout. bind resolves each id
 * through the Finder against the given source, casts the view to the field's type and assigns it,
 * and unbind sets the same fields back to null. The activity calls ButterKnife.bind(this) right
 * after setContentView, so the layout already exists when these lookups run.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

public class MakeStockActivity$$ViewBinder<T extends MakeStockActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView looks each id up in source and fails with the quoted field description when
     * the view is missing, so a layout that lacks any of these ids stops binding. castView then
     * casts to the field's declared type and names the same field if the cast fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'searchEdit'");
        target.searchEdit = (EditText) finder.castView(view, R.id.et_search, "field 'searchEdit'");
        view = (View) finder.findRequiredView(source, R.id.typeRV, "field 'typeRV'");
        target.typeRV = (RecyclerView) finder.castView(view, R.id.typeRV, "field 'typeRV'");
        view = (View) finder.findRequiredView(source, R.id.goodRV, "field 'goodRV'");
        target.goodRV = (RecyclerView) finder.castView(view, R.id.goodRV, "field 'goodRV'");
        view = (View) finder.findRequiredView(source, R.id.pageView, "field 'pageView'");
        target.pageView = (PageView) finder.castView(view, R.id.pageView, "field 'pageView'");
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'searchText'");
        target.searchText = (TextView) finder.castView(view, R.id.tv_search, "field 'searchText'");
        view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'clearText'");
        target.clearText = (TextView) finder.castView(view, R.id.tv_clear, "field 'clearText'");
        view = (View) finder.findRequiredView(source, R.id.tv_negative, "field 'negativeText'");
        target.negativeText = (CheckBox) finder.castView(view, R.id.tv_negative, "field 'negativeText'");
        view = (View) finder.findRequiredView(source, R.id.sureText, "field 'sureText'");
        target.sureText = (TextView) finder.castView(view, R.id.sureText, "field 'sureText'");
        view = (View) finder.findRequiredView(source, R.id.makePlanText, "field 'makePlanText'");
        // These three fields are declared as plain View, so no cast is needed.
        target.makePlanText = view;
        view = (View) finder.findRequiredView(source, R.id.makeStockTaskText, "field 'makeStockTaskText'");
        target.makeStockTaskText = view;
        view = (View) finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
        target.noDataLayout = view;
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references after unbinding.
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
    }
}
