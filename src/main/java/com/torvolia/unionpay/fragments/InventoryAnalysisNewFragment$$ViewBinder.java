/*
 * Connects InventoryAnalysisNewFragment to its layout. bind looks up each view by id, casts it to
 * the field's declared type and assigns it, then attaches debounced click listeners that forward
 * to onViewClicked or sort. unbind clears the view fields again. It must run after the layout is
 * inflated, because every lookup is required and a missing id makes the bind fail.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class InventoryAnalysisNewFragment$$ViewBinder<T extends com.torvolia.unionpay.fragments.InventoryAnalysisNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each one uses findRequiredView, so the first id missing from
   * the source view stops binding at that point. The quoted text names the field or method in that
   * failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // v_no_data is both stored as vNoData and made clickable, so tapping the empty view reloads
    // through the same handler as the query button.
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData' and method 'onViewClicked'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id and the field name differ here, and also for stockTotal, which is bound to
    // tvStockTotal.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.swipe_target, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.stockNum, "field 'stockNum'");
    target.stockNum = finder.castView(view, R.id.stockNum, "field 'stockNum'");
    view = finder.findRequiredView(source, R.id.stockVolume, "field 'stockVolume'");
    target.stockVolume = finder.castView(view, R.id.stockVolume, "field 'stockVolume'");
    view = finder.findRequiredView(source, R.id.stockTotal, "field 'tvStockTotal'");
    target.tvStockTotal = finder.castView(view, R.id.stockTotal, "field 'tvStockTotal'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view = finder.findRequiredView(source, R.id.tv_sales_amt, "field 'tvSalesAmt'");
    target.tvSalesAmt = finder.castView(view, R.id.tv_sales_amt, "field 'tvSalesAmt'");
    view = finder.findRequiredView(source, R.id.quantity_indicator, "field 'quantitySortIndicator'");
    target.quantitySortIndicator = finder.castView(view, R.id.quantity_indicator, "field 'quantitySortIndicator'");
    view = finder.findRequiredView(source, R.id.amount_indicator, "field 'amountSortIndicator'");
    target.amountSortIndicator = finder.castView(view, R.id.amount_indicator, "field 'amountSortIndicator'");
    // condition_query, ll_quantity and ll_amount only get listeners and no field, so the fragment
    // holds no reference to them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.condition_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both sort rows share one handler, and sort tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.ll_quantity, "method 'sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sort(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_amount, "method 'sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sort(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve view fields are cleared; the listeners attached in bind are not removed
    // here.
    target.spinner = null;
    target.etPhone = null;
    target.vNoData = null;
    target.recycleView = null;
    target.loadLayout = null;
    target.stockNum = null;
    target.stockVolume = null;
    target.tvStockTotal = null;
    target.footer = null;
    target.tvSalesAmt = null;
    target.quantitySortIndicator = null;
    target.amountSortIndicator = null;
  }
}
