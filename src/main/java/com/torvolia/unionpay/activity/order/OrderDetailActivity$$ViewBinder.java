/*
 * Connects the views of an inflated layout to fields of an OrderDetailActivity and sends taps on
 * four of them to its single onViewClicked method. bind looks up each view by resource id through
 * the Finder, casts it to the field's type and stores it on the target. unbind later clears the
 * same stored fields. bind has to run before the activity reads any of these fields, or they are
 * still null.
 */
package com.torvolia.unionpay.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that carries the quoted description when an id is missing
   * from source. Every id bound here must therefore exist in the layout the activity sets before
   * it calls bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Each listener captures the final target and passes on the tapped view, so onViewClicked
    // tells the buttons apart only by view id. The debouncing base class drops repeated taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.order_total, "field 'order_total'");
    target.order_total = finder.castView(view, R.id.order_total, "field 'order_total'");
    view = finder.findRequiredView(source, R.id.total_Amount, "field 'total_Amount'");
    target.total_Amount = finder.castView(view, R.id.total_Amount, "field 'total_Amount'");
    view = finder.findRequiredView(source, R.id.order_pay_tv, "field 'order_pay_tv' and method 'onViewClicked'");
    target.order_pay_tv = finder.castView(view, R.id.order_pay_tv, "field 'order_pay_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_edit_tv, "field 'order_edit_tv' and method 'onViewClicked'");
    target.order_edit_tv = finder.castView(view, R.id.order_edit_tv, "field 'order_edit_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = finder.castView(view, R.id.order_num, "field 'order_num'");
    view = finder.findRequiredView(source, R.id.frag_order_ly, "field 'frag_order_ly'");
    target.frag_order_ly = finder.castView(view, R.id.frag_order_ly, "field 'frag_order_ly'");
    // header_left is wired for clicks only and no field keeps it, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.header_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the ten fields bind assigned, no more. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.order_time = null;
    target.order_total = null;
    target.total_Amount = null;
    target.order_pay_tv = null;
    target.order_edit_tv = null;
    target.order_num = null;
    target.frag_order_ly = null;
  }
}
