/*
 * Connects the order-state view to SaleListFragment.onClick through a debouncing click listener,
 * so quick repeated taps are dropped; unbind releases nothing.
 */
package com.torvolia.unionpay.mainv1.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class SaleListFragment$$ViewBinder<T extends SaleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the inflated layout has no tv_order_state, because the view is looked up as
    // required.
    view = finder.findRequiredView(source, R.id.tv_order_state, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
