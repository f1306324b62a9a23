/*
 * Binds LFQPayActivity's title and right-hand text views and wires the header's left button to the
 * activity's click handler. unbind clears only the two stored text fields.
 */
package com.torvolia.unionpay.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class LFQPayActivity$$ViewBinder<T extends LFQPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // The header_left view is looked up only to attach the listener and is never stored, so
        // unbind has nothing to clear for it; DebouncingOnClickListener forwards each click to
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.header_left, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tvRight = null;
    }
}
