/*
 * Connects the layout's views to the fields of a PurchaseReturnListFragment and routes taps to it.
 * bind() looks up each required view by id, casts it, and stores it in the matching field. The
 * four date labels also get a debounced click listener that forwards the tapped view to
 * target.onViewClicked. unbind() clears the same fields so the fragment stops holding views once
 * they are gone.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;

public class PurchaseReturnListFragment$$ViewBinder<T extends PurchaseReturnListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source, using the quoted description in its
   * message, so a layout without any of these ids fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycleView = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recycleView'"), R.id.swipe_target, "field 'recycleView'");
    target.progressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.loadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'loadLayout'"), R.id.swipeToLoadLayout, "field 'loadLayout'");
    // One local is reused for the four clickable labels, because each is needed both as the field
    // value and as the view that gets the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one tap starts at
    // most one date change and one list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = (TextView) finder.castView(view, R.id.tv_yesterday, "field 'tvYesterday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next_day, "field 'tvNextDay' and method 'onViewClicked'");
    target.tvNextDay = (TextView) finder.castView(view, R.id.tv_next_day, "field 'tvNextDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'"), R.id.v_no_data, "field 'vNoData'");
  }

  /**
   * Sets all eight bound fields to null. The click listeners set in bind() stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.progressbar = null;
    target.loadLayout = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvYesterday = null;
    target.tvNextDay = null;
    target.vNoData = null;
  }
}
