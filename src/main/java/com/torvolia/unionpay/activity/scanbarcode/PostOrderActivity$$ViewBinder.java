package com.torvolia.unionpay.activity.scanbarcode;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

/**
 * Connects the views of PostOrderActivity's layout to its three fields and routes clicks on the
 * delete and submit buttons to the activity's single onClick. bind needs the layout to be set
 * already, since each findRequiredView fails when its id is missing. unbind then releases the
 * views by clearing the same fields.
 */
public class PostOrderActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.scanbarcode.PostOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.postorder_lv_item, "field 'postorderLvItem'");
        target.postorderLvItem = finder.castView(view, R.id.postorder_lv_item, "field 'postorderLvItem'");
        // The description names both a field and a method because this view fills a field and also
        // forwards its clicks.
        view = finder.findRequiredView(source, R.id.postorder_tv_delete, "field 'postorderTvDelete' and method 'onClick'");
        target.postorderTvDelete = finder.castView(view, R.id.postorder_tv_delete, "field 'postorderTvDelete'");
        // The debouncing listener ignores further clicks until it resets, so a quick double tap
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.postorder_tv_submit, "field 'postorderTvSubmit' and method 'onClick'");
        target.postorderTvSubmit = finder.castView(view, R.id.postorder_tv_submit, "field 'postorderTvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears exactly the fields that bind set. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.postorderLvItem = null;
        target.postorderTvDelete = null;
        target.postorderTvSubmit = null;
    }
}
