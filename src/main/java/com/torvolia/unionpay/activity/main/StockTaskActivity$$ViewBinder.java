/*
 * Binds the required rv_mess_type RecyclerView into StockTaskActivity's rvMessType field, failing
 * with a message that names the field if the view is missing, and sets the field back to null in
 * unbind.
 */
package com.torvolia.unionpay.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class StockTaskActivity$$ViewBinder<T extends StockTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = (RecyclerView) finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
  }

  @Override
  public void unbind(T target) {
    target.rvMessType = null;
  }
}
