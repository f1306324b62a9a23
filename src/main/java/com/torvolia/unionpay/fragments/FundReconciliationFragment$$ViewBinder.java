/*
 * Connects the fund-reconciliation layout to its fragment and sends clicks from six views to one
 * handler, `onViewClicked`. `bind` finds each view by id in `source`, casts it to the field's type
 * and stores it on `target`. Where a method is bound, it also attaches a debouncing click
 * listener. `unbind` clears the eight view fields, and the listeners stay on the views.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bin.david.form.core.SmartTable;
import com.cloud.shop.R;

/**
 * The generic bound lets the same binder fill these fields on `FundReconciliationFragment` or any
 * subclass of it.
 */
public class FundReconciliationFragment$$ViewBinder<T extends FundReconciliationFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Order of lookups does not matter, but any id missing from `source` makes `findRequiredView`
     * throw, naming the field or method from the description string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onViewClicked'");
        target.start_time = (TextView) finder.castView(view, R.id.start_time, "field 'start_time'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap triggers `onViewClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onViewClicked'");
        target.end_time = (TextView) finder.castView(view, R.id.end_time, "field 'end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are kept as fields only and get no click listener.
        target.sfFilterCondition = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sf_filter_condition, "field 'sfFilterCondition'"), R.id.sf_filter_condition, "field 'sfFilterCondition'");
        target.content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.table = (SmartTable) finder.castView((View) finder.findRequiredView(source, R.id.table, "field 'table'"), R.id.table, "field 'table'");
        view = (View) finder.findRequiredView(source, R.id.tv_up_page, "field 'tvUpPage' and method 'onViewClicked'");
        target.tvUpPage = (TextView) finder.castView(view, R.id.tv_up_page, "field 'tvUpPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
        target.tvNextPage = (TextView) finder.castView(view, R.id.tv_next_page, "field 'tvNextPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'"), R.id.v_no_data, "field 'vNoData'");
        // `R.id.v` and `condition_query` get a listener but no field, so `unbind` has nothing of
        // theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.v, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.condition_query, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners attached in `bind` still hold `target` until the
     * views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.start_time = null;
        target.end_time = null;
        target.sfFilterCondition = null;
        target.content = null;
        target.table = null;
        target.tvUpPage = null;
        target.tvNextPage = null;
        target.vNoData = null;
    }
}
