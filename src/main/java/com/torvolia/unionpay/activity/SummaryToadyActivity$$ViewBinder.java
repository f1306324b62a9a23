/*
 * Connects the views of the summary screen's layout to the matching fields of a
 * SummaryToadyActivity, and routes clicks on five of them to its single onViewClicked handler.
 * bind runs once against the inflated content. It looks up each id, casts the view to the field's
 * type and attaches listeners. unbind later clears the twelve view fields again. The activity
 * tells the clicks apart by view id, so every listener here forwards the clicked view unchanged.
 */
package com.torvolia.unionpay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, since it touches only
 * fields and the handler declared on SummaryToadyActivity.
 */
public class SummaryToadyActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.SummaryToadyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup that also needs a click listener; views that are only
    // assigned are looked up and cast inline further down.
    View view;
    // findRequiredView fails with an error naming this description if the id is missing from the
    // layout, so every id bound here must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // The debouncing listener drops rapid repeat taps, so a double tap on a date label does not
    // open two date pickers or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = finder.castView(view, R.id.tv_yesterday, "field 'tvYesterday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_day, "field 'tvNextDay' and method 'onViewClicked'");
    target.tvNextDay = finder.castView(view, R.id.tv_next_day, "field 'tvNextDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These eight views get no click behaviour; they are only assigned to their fields.
    target.tvOrderNum = finder.castView(finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvAmt = finder.castView(finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'"), R.id.tv_amt, "field 'tvAmt'");
    target.rvSaleSort = finder.castView(finder.findRequiredView(source, R.id.rv_sale_sort, "field 'rvSaleSort'"), R.id.rv_sale_sort, "field 'rvSaleSort'");
    target.rvSaleListDetail = finder.castView(finder.findRequiredView(source, R.id.rv_sale_list_detail, "field 'rvSaleListDetail'"), R.id.rv_sale_list_detail, "field 'rvSaleListDetail'");
    target.vNoData = finder.castView(finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'"), R.id.v_no_data, "field 'vNoData'");
    target.vNoDataAll = finder.castView(finder.findRequiredView(source, R.id.v_no_data_all, "field 'vNoDataAll'"), R.id.v_no_data_all, "field 'vNoDataAll'");
    target.tvBenefit = finder.castView(finder.findRequiredView(source, R.id.tv_benefit, "field 'tvBenefit'"), R.id.tv_benefit, "field 'tvBenefit'");
    target.llBenefit = finder.castView(finder.findRequiredView(source, R.id.ll_benefit, "field 'llBenefit'"), R.id.ll_benefit, "field 'llBenefit'");
    // tv_no_aim_user gets a listener but no field, so it is the one bound view that unbind has
    // nothing to clear for.
    view = finder.findRequiredView(source, R.id.tv_no_aim_user, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views and still forward
    // to the target.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvYesterday = null;
    target.tvNextDay = null;
    target.tvOrderNum = null;
    target.tvAmt = null;
    target.rvSaleSort = null;
    target.rvSaleListDetail = null;
    target.vNoData = null;
    target.vNoDataAll = null;
    target.tvBenefit = null;
    target.llBenefit = null;
  }
}
