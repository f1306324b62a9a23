/*
 * Connects the sales-list activity's fields and click handlers to views from its inflated layout.
 * bind looks up fourteen views by resource id in source, casts each into the matching field of
 * target, and adds debounced click listeners to four of them. unbind sets the same fourteen fields
 * back to null, so target no longer holds those views.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class SaleslistActivity$$ViewBinder<T extends SaleslistActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each required lookup fails with an error carrying the quoted description if its id is missing,
   * so the layout must contain all fourteen ids. Some ids differ from the field names: et_phone
   * fills etSearch, and tv_sale_num fills tvOrderNum.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.swipe_target, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
    // Start time, end time and search share one listener target, onViewClicked. It tells the three
    // apart by the id of the clicked view passed as p0.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so quick double taps reach the activity only once.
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
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_time, "field 'llSearchTime'");
    target.llSearchTime = finder.castView(view, R.id.ll_search_time, "field 'llSearchTime'");
    view = finder.findRequiredView(source, R.id.tv_filter_type, "field 'tvFilterType'");
    target.tvFilterType = finder.castView(view, R.id.tv_filter_type, "field 'tvFilterType'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_phone, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_sale_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_prices, "field 'tvOrderPrices'");
    target.tvOrderPrices = finder.castView(view, R.id.tv_order_prices, "field 'tvOrderPrices'");
    view = finder.findRequiredView(source, R.id.ll_sale_amt, "field 'llSaleAmt'");
    target.llSaleAmt = finder.castView(view, R.id.ll_sale_amt, "field 'llSaleAmt'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The order-state button is bound to the no-argument onClick. Its listener therefore discards
    // p0 instead of passing the view on.
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState' and method 'onClick'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recycleView = null;
    target.loadLayout = null;
    target.rvMessType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSearch = null;
    target.llSearchTime = null;
    target.tvFilterType = null;
    target.etSearch = null;
    target.tvOrderNum = null;
    target.tvOrderPrices = null;
    target.llSaleAmt = null;
    target.ivLeft = null;
    target.tvOrderState = null;
  }
}
