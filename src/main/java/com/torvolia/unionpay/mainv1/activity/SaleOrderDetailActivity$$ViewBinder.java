/*
 * Fills the five view fields of SaleOrderDetailActivity from its layout: bind finds each required
 * view by id in the source and casts it to the field's type, and unbind sets the same five fields
 * back to null.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.SaleOrderDetailView;
import com.cloud.shop.R;

/**
 * The type bound requires T to be SaleOrderDetailActivity or a subclass, so these package-visible
 * fields can be assigned directly.
 */
public class SaleOrderDetailActivity$$ViewBinder<T extends SaleOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is absent or
        // the view has another type.
        view = (View) finder.findRequiredView(source, R.id.backText, "field 'backText'");
        target.backText = (TextView) finder.castView(view, R.id.backText, "field 'backText'");
        view = (View) finder.findRequiredView(source, R.id.refundText, "field 'refundText'");
        target.refundText = (TextView) finder.castView(view, R.id.refundText, "field 'refundText'");
        view = (View) finder.findRequiredView(source, R.id.printText, "field 'printText'");
        target.printText = (TextView) finder.castView(view, R.id.printText, "field 'printText'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The saleOrderDetailView id is stored in the field named detailView.
        view = (View) finder.findRequiredView(source, R.id.saleOrderDetailView, "field 'detailView'");
        target.detailView = (SaleOrderDetailView) finder.castView(view, R.id.saleOrderDetailView, "field 'detailView'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same five fields that bind sets, so the target no longer holds any of
        // the views.
        target.backText = null;
        target.refundText = null;
        target.printText = null;
        target.recyclerView = null;
        target.detailView = null;
    }
}
