/*
 * Binds the single `WebView` with id `web_view` to the fragment's `webview` field, throwing if it
 * is absent, and clears that field on `unbind`.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class H5Fragment$$ViewBinder<T extends H5Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webview'"), R.id.web_view, "field 'webview'");
    }

    @Override
    public void unbind(T target) {
        target.webview = null;
    }
}
