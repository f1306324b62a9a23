/*
 * ButterKnife binder for the recommendation screen. bind looks up the required rv_mess_type view
 * in the source and assigns it to the target's rvMessType field, and unbind sets that field back
 * to null.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class ScanBarCodeRecomAddActivity$$ViewBinder<T extends ScanBarCodeRecomAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
        target.rvMessType = finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
    }

    @Override public void unbind(T target) {
        target.rvMessType = null;
    }
}
