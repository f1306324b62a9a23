/*
 * Binds the activity's menu list, back button area and title to its fields by id and sets them to
 * null on unbind. findRequiredView makes a missing id fail during bind, so onCreate binds before
 * it reads any of these fields.
 */
package com.torvolia.unionpay.expressdelivery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class EmsActivity$$ViewBinder<T extends EmsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'headerLeft'");
    target.headerLeft = finder.castView(view, R.id.header_left, "field 'headerLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.rvMessType = null;
    target.headerLeft = null;
    target.tvTitle = null;
  }
}
