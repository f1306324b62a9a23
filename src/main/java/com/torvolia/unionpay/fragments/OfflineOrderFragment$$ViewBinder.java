/*
 * Binds the fragment's RecyclerView and empty-state layout by id from the inflated view, failing
 * at bind time if either view is missing, and sets both fields back to null on unbind so the
 * fragment keeps no view references.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class OfflineOrderFragment$$ViewBinder<T extends OfflineOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_offline_order, "field 'rvOfflineOrder'");
    target.rvOfflineOrder = finder.castView(view, R.id.rv_offline_order, "field 'rvOfflineOrder'");
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
  }

  @Override public void unbind(T target) {
    target.rvOfflineOrder = null;
    target.vNoData = null;
  }
}
