/*
 * Connects the cigarette ordering fragment's views to its fields through ButterKnife. bind looks
 * up each required view by resource id in the given source, casts it to the field's declared type
 * and stores it on the target. It then attaches debounced click listeners that forward taps on the
 * cart badge and the cart button to the target's onViewClicked. unbind clears the same fields
 * again, so bind must run before any code reads them, and after unbind they are null.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvolia.unionpay.widget.SideBar;
import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Generic over the fragment type, so a subclass of the fragment can use the same binder; it
 * touches only fields and one method declared on the fragment.
 */
public class CigaretteOrderFragment$$ViewBinder<T extends CigaretteOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted description names
   * the field in that failure. castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'mSidrbar'");
    target.mSidrbar = finder.castView(view, R.id.sidrbar, "field 'mSidrbar'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.hex_smoke, "field 'shaped_smoke'");
    target.shaped_smoke = finder.castView(view, R.id.hex_smoke, "field 'shaped_smoke'");
    view = finder.findRequiredView(source, R.id.not_hex_smoke, "field 'not_shaped_smoke'");
    target.not_shaped_smoke = finder.castView(view, R.id.not_hex_smoke, "field 'not_shaped_smoke'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.cg_od_total, "field 'cg_od_total'");
    target.cg_od_total = finder.castView(view, R.id.cg_od_total, "field 'cg_od_total'");
    view = finder.findRequiredView(source, R.id.msg_alert_lay, "field 'msg_alert_lay'");
    target.msg_alert_lay = finder.castView(view, R.id.msg_alert_lay, "field 'msg_alert_lay'");
    view = finder.findRequiredView(source, R.id.msg_alert_yix, "field 'msg_alert_yix'");
    target.msg_alert_yix = finder.castView(view, R.id.msg_alert_yix, "field 'msg_alert_yix'");
    view = finder.findRequiredView(source, R.id.msg_alert_fyix, "field 'msg_alert_fyix'");
    target.msg_alert_fyix = finder.castView(view, R.id.msg_alert_fyix, "field 'msg_alert_fyix'");
    view = finder.findRequiredView(source, R.id.msg_alert_type, "field 'msg_alert_type'");
    target.msg_alert_type = finder.castView(view, R.id.msg_alert_type, "field 'msg_alert_type'");
    // The cart badge is both a bound field and a click target, so the view looked up here is
    // stored and also receives the listener.
    view = finder.findRequiredView(source, R.id.cart_msg_point_num, "field 'cart_msg_point_num' and method 'onViewClicked'");
    target.cart_msg_point_num = finder.castView(view, R.id.cart_msg_point_num, "field 'cart_msg_point_num'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cart button is bound only for clicks and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field set in bind; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mDialog = null;
    target.mSidrbar = null;
    target.tabLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.shaped_smoke = null;
    target.not_shaped_smoke = null;
    target.category = null;
    target.cg_od_total = null;
    target.msg_alert_lay = null;
    target.msg_alert_yix = null;
    target.msg_alert_fyix = null;
    target.msg_alert_type = null;
    target.cart_msg_point_num = null;
  }
}
