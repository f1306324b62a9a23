/*
 * Connects the payment-success screen's four fields to their layout views by id. For the commit
 * button only, it attaches a debounced listener that forwards clicks to onViewClicked. unbind
 * clears the same four fields.
 */
package com.torvolia.unionpay.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class OrderPaySucActivity$$ViewBinder<T extends OrderPaySucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // Unlike the confirm screen, the header here gets no click listener, and the success screen
    // hides it.
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left'");
    target.header_left = (LinearLayout) finder.castView(view, R.id.header_left, "field 'header_left'");
    // Debounced, so a quick double tap reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = (TextView) finder.castView(view, R.id.commit_tv, "field 'mCommitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = (TextView) finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the four fields assigned in bind.
    target.tv_title = null;
    target.header_left = null;
    target.mCommitTv = null;
    target.mMoneyTv = null;
  }
}
