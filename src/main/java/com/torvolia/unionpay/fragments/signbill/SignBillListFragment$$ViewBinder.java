/*
 * Wires the list fragment's four view fields to views found by id in the inflated layout, and
 * clears them again. bind must run before any field is used. After unbind every field is null, so
 * code that runs later has to check for null.
 */
package com.torvolia.unionpay.fragments.signbill;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;

public class SignBillListFragment$$ViewBinder<T extends com.torvolia.unionpay.fragments.signbill.SignBillListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so a layout missing any of these four views
    // stops binding rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rvBillList'");
    target.rvBillList = finder.castView(view, R.id.swipe_target, "field 'rvBillList'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
  }

  @Override
  public void unbind(T target) {
    target.rvBillList = null;
    target.loadLayout = null;
    target.tvNoData = null;
    target.vNoData = null;
  }
}
