/*
 * Binds twelve views of the sign-bill list screen onto the matching fields of a
 * SignBillListActivity, and releases them again. bind looks up each view by resource id from the
 * given source and casts it to the field's type. unbind nulls the same fields. So bind must run
 * before any field is read, and unbind only once the views are no longer needed.
 */
package com.torvolia.unionpay.activity.signbill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SignBillListActivity$$ViewBinder<T extends SignBillListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail. The
   * quoted text names the field in that failure. The single local view variable is reused for each
   * lookup and only carries the found view into the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2'");
    target.ivRight2 = finder.castView(view, R.id.iv_right_2, "field 'ivRight2'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  /**
   * Clears exactly the twelve fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvBack = null;
    target.headerLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.tvRight = null;
    target.llRight = null;
    target.tvNoData = null;
    target.vNoData = null;
    target.rvMessType = null;
    target.flContainer = null;
  }
}
