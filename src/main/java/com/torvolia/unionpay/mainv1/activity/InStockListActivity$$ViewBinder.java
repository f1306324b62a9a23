/*
 * Copies the five views the in-stock list screen uses into its fields, looking each one up by id
 * in the source and casting it to the field's type. unbind nulls the same fields so the views are
 * no longer held.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class InStockListActivity$$ViewBinder<T extends InStockListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, and castView throws if the view is not the
        // field's type, so a layout lacking any of these views fails at bind time.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.dateText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dateText, "field 'dateText'"), R.id.dateText, "field 'dateText'");
        target.countText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.countText, "field 'countText'"), R.id.countText, "field 'countText'");
        target.totalPriceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalPriceText, "field 'totalPriceText'"), R.id.totalPriceText, "field 'totalPriceText'");
        target.submitText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.submitText, "field 'submitText'"), R.id.submitText, "field 'submitText'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.dateText = null;
        target.countText = null;
        target.totalPriceText = null;
        target.submitText = null;
    }
}
