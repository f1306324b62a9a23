/*
 * Connects the fragment's webview field to the view with id web_view when bind runs;
 * findRequiredView throws if that view is missing. On unbind the field is set back to null.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class BIH5Fragment$$ViewBinder<T extends BIH5Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webview'");
        target.webview = finder.castView(view, R.id.web_view, "field 'webview'");
    }

    @Override
    public void unbind(T target) {
        target.webview = null;
    }
}
