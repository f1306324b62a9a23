/*
 * Binds and releases the purchase-return fragment's seven layout views. bind looks up each view by
 * resource id in the source, casts it to the field's type and assigns it to the target's matching
 * field. unbind sets those same fields back to null.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class PurchaseReturnFragment$$ViewBinder<T extends PurchaseReturnFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * so all seven views must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_scan_no_data, "field 'llScanNoData'");
    target.llScanNoData = finder.castView(view, R.id.ll_scan_no_data, "field 'llScanNoData'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_return_num, "field 'tvReturnNum'");
    target.tvReturnNum = finder.castView(view, R.id.tv_return_num, "field 'tvReturnNum'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
    target.tvSub = finder.castView(view, R.id.tv_sub, "field 'tvSub'");
    view = finder.findRequiredView(source, R.id.ll_amt, "field 'llAmt'");
    target.llAmt = finder.castView(view, R.id.ll_amt, "field 'llAmt'");
  }

  /**
   * Clears exactly the fields bind assigned, so the target keeps no references to a destroyed view
   * tree.
   */
  @Override public void unbind(T target) {
    target.llScanNoData = null;
    target.rvList = null;
    target.tvDate = null;
    target.tvReturnNum = null;
    target.tvTotalPrice = null;
    target.tvSub = null;
    target.llAmt = null;
  }
}
