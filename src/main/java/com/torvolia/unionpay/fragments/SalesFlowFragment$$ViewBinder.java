/*
 * Binds the sales flow screen's views to SalesFlowFragment fields and sends three kinds of click
 * to one handler. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it. The quoted descriptions only label each lookup in error messages. The start
 * date, end date and query button all call onViewClicked through debouncing listeners, which drop
 * rapid repeat taps. unbind clears the same nine fields, so code that runs after it must check for
 * null views.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class SalesFlowFragment$$ViewBinder<T extends SalesFlowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onViewClicked'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    // onViewClicked tells start and end apart by the clicked view's id, so one handler serves
    // both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onViewClicked'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.salesNum, "field 'salesNum'");
    target.salesNum = finder.castView(view, R.id.salesNum, "field 'salesNum'");
    view = finder.findRequiredView(source, R.id.salesVolume, "field 'salesVolume'");
    target.salesVolume = finder.castView(view, R.id.salesVolume, "field 'salesVolume'");
    view = finder.findRequiredView(source, R.id.sales, "field 'salesTotal'");
    target.salesTotal = finder.castView(view, R.id.sales, "field 'salesTotal'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.spinner_type, "field 'spinnerType'");
    target.spinnerType = finder.castView(view, R.id.spinner_type, "field 'spinnerType'");
    // The query button is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.condition_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.start_time = null;
    target.end_time = null;
    target.salesNum = null;
    target.salesVolume = null;
    target.salesTotal = null;
    target.spinner = null;
    target.spinnerType = null;
  }
}
