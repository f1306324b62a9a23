/*
 * Binds SalesPromotionFragment's empty-state layout and promotion list from the source by id, and
 * the lookup fails if either view is missing. unbind clears both fields, and no click handlers are
 * attached.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SalesPromotionFragment$$ViewBinder<T extends SalesPromotionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
    view = finder.findRequiredView(source, R.id.rv_sales_promotion, "field 'rvSalesPromotion'");
    target.rvSalesPromotion = finder.castView(view, R.id.rv_sales_promotion, "field 'rvSalesPromotion'");
  }

  @Override
  public void unbind(T target) {
    target.vNoData = null;
    target.rvSalesPromotion = null;
  }
}
