/*
 * Connects the fragment's annotated view fields to views in its inflated layout. bind looks up
 * each required id in source, casts the view to the field's type and stores it on the target. The
 * start-date and end-date views and the inquire button also get a click listener that forwards to
 * the fragment's single onClick. unbind sets every field back to null. The fragment calls bind in
 * onCreateView and unbind in onDestroyView, so the fields are non-null only between those two
 * calls.
 */
package com.torvolia.unionpay.fragments.cigarette_order;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class CigaretteOrderFragment$$ViewBinder<T extends com.torvolia.unionpay.fragments.cigarette_order.CigaretteOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup, so each listener must be attached before the variable is reassigned
    // to the next view.
    View view;
    // findRequiredView throws, with the quoted description in its message, if the id is not in the
    // layout, so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // opens the picker or sends the query only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The date row is bound for field access only and has no click handler.
    view = finder.findRequiredView(source, R.id.ll_date_top, "field 'llDateTop'");
    target.llDateTop = finder.castView(view, R.id.ll_date_top, "field 'llDateTop'");
    view = finder.findRequiredView(source, R.id.btn_inquire, "field 'btnInquire' and method 'onClick'");
    target.btnInquire = finder.castView(view, R.id.btn_inquire, "field 'btnInquire'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These four ids are the same ones the adapter's row layout uses, and here they resolve in the
    // fragment's own layout.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tvShopNum'");
    target.tvShopNum = finder.castView(view, R.id.tv_shop_num, "field 'tvShopNum'");
    view = finder.findRequiredView(source, R.id.tv_shop_money, "field 'tvShopMoney'");
    target.tvShopMoney = finder.castView(view, R.id.tv_shop_money, "field 'tvShopMoney'");
    view = finder.findRequiredView(source, R.id.tv_residual_inventory, "field 'tvResidualInventory'");
    target.tvResidualInventory = finder.castView(view, R.id.tv_residual_inventory, "field 'tvResidualInventory'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.srLayout, "field 'srLayout'");
    target.srLayout = finder.castView(view, R.id.srLayout, "field 'srLayout'");
  }

  /**
   * Nulling the fields lets the destroyed view hierarchy be collected, and it is why the
   * fragment's network callbacks check srLayout for null.
   */
  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llDateTop = null;
    target.btnInquire = null;
    target.tvShopName = null;
    target.tvShopNum = null;
    target.tvShopMoney = null;
    target.tvResidualInventory = null;
    target.rvData = null;
    target.srLayout = null;
  }
}
