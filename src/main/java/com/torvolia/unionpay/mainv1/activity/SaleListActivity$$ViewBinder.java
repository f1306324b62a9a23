/*
 * Connects SaleListActivity's annotated view fields to the views of its inflated layout, and later
 * detaches them. bind looks up each of the ten ids in source through ButterKnife's Finder, casts
 * each result to the field's declared type and stores it on the target. unbind sets the same ten
 * fields back to null. The activity calls ButterKnife.bind(this) right after setContentView, so
 * these fields are filled before any other code in the activity reads them.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

/**
 * The bound T extends SaleListActivity lets the binder assign the activity's package-private
 * fields directly.
 */
public class SaleListActivity$$ViewBinder<T extends SaleListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, and the quoted field description
     * goes into its message. castView then checks the found view against the field's type, so a
     * layout id that points to a different widget class fails here at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.searchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'"), R.id.searchEdit, "field 'searchEdit'");
        target.searchText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.searchText, "field 'searchText'"), R.id.searchText, "field 'searchText'");
        target.startTimeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.startTimeText, "field 'startTimeText'"), R.id.startTimeText, "field 'startTimeText'");
        target.endTimeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'"), R.id.endTimeText, "field 'endTimeText'");
        target.exceptionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exceptionText, "field 'exceptionText'"), R.id.exceptionText, "field 'exceptionText'");
        target.payTypeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'"), R.id.payTypeText, "field 'payTypeText'");
        target.payStateText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payStateText, "field 'payStateText'"), R.id.payStateText, "field 'payStateText'");
        target.pageView = (PageView) finder.castView((View) finder.findRequiredView(source, R.id.pageView, "field 'pageView'"), R.id.pageView, "field 'pageView'");
        target.optionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.optionLayout, "field 'optionLayout'"), R.id.optionLayout, "field 'optionLayout'");
    }

    /**
     * Clearing every bound field drops the activity's references to its views, so any use of them
     * after unbind meets null.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.searchEdit = null;
        target.searchText = null;
        target.startTimeText = null;
        target.endTimeText = null;
        target.exceptionText = null;
        target.payTypeText = null;
        target.payStateText = null;
        target.pageView = null;
        target.optionLayout = null;
    }
}
