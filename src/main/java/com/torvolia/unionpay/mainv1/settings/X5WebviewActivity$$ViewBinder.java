/*
 * Generated ButterKnife binder that assigns X5WebviewActivity's required webView on bind and
 * clears it to null on unbind; the view with this id must be of that WebView type or the cast
 * fails.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebviewActivity$$ViewBinder<T extends X5WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
