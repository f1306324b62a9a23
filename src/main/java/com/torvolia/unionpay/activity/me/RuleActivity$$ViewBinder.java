/*
 * Connects RuleActivity's webview field to the layout view with id agreement_webview when
 * ButterKnife binds the activity, and nulls the field again when ButterKnife.unbind runs from
 * onDestroy.
 */
package com.torvolia.unionpay.activity.me;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class RuleActivity$$ViewBinder<T extends RuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        activity.webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.agreement_webview, "field 'webview'"), R.id.agreement_webview, "field 'webview'");
    }

    @Override
    public void unbind(T activity) {
        activity.webview = null;
    }
}
