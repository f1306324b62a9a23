/*
 * Wires the member list screen's views to its fields and click handlers. bind looks up each view
 * by resource id in the given source, casts it onto the matching field of the target activity, and
 * attaches click listeners that forward into the activity. The header_left, condition_query,
 * start_time_img and end_time_img views route to onViewClicked, and tv_right routes to
 * toastSearchMemberByPhoneNumberDialog. unbind clears the nine view fields that bind filled. Every
 * lookup is required, so bind must run after the activity's layout is set.
 */
package com.torvolia.unionpay.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

// Generated code from Butter Knife. Do not modify!
public class MemberListActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.MemberListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, quoting its description string, when the id is missing from
   * the inflated layout. A layout change that drops any of these ids therefore breaks binding when
   * the screen starts.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left' and method 'onViewClicked'");
    target.header_left = finder.castView(view, R.id.header_left, "field 'header_left'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so rapid taps on the
    // back header reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.seach_container, "field 'seach_container'");
    target.seach_container = finder.castView(view, R.id.seach_container, "field 'seach_container'");
    view = finder.findRequiredView(source, R.id.tv_vip_size, "field 'tvVipSize'");
    target.tvVipSize = finder.castView(view, R.id.tv_vip_size, "field 'tvVipSize'");
    view = finder.findRequiredView(source, R.id.tv_all_integral, "field 'tvAllIntegral'");
    target.tvAllIntegral = finder.castView(view, R.id.tv_all_integral, "field 'tvAllIntegral'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'searchMemberView' and method 'toastSearchMemberByPhoneNumberDialog'");
    target.searchMemberView = finder.castView(view, R.id.tv_right, "field 'searchMemberView'");
    // The search button calls the dialog method without passing the clicked view, because that
    // method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toastSearchMemberByPhoneNumberDialog();
      }
    });
    // These three ids get listeners only and no field holds them, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.condition_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are reset to null here; the listeners attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.header_left = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.et_phone = null;
    target.seach_container = null;
    target.tvVipSize = null;
    target.tvAllIntegral = null;
    target.searchMemberView = null;
  }
}
