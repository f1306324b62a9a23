/*
 * Binds the single TextView field of an RVEmptyView by resource id, failing at bind time if the
 * view is missing or of the wrong type. unbind clears the field.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class RVEmptyView$$ViewBinder<T extends RVEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
  }
}
