/*
 * Connects the activity's nine annotated view fields to the views of its inflated layout and
 * releases them again. bind looks up each id through the Finder and casts the view to the field's
 * declared type, so it can only run after the activity's content view is set. unbind clears the
 * same fields so the activity stops holding the views.
 */
package com.torvolia.unionpay.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class WarehousingActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.main.WarehousingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required. A missing id makes findRequiredView fail with the quoted field
    // description, and the cast step uses the same description if the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2'");
    target.ivRight2 = finder.castView(view, R.id.iv_right_2, "field 'ivRight2'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors the fields set in bind one for one, so a field added there needs a matching null
    // here.
    target.tvNoData = null;
    target.vNoData = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.tvRight = null;
    target.tv_title = null;
    target.llRight = null;
    target.rvMessType = null;
    target.flContainer = null;
  }
}
