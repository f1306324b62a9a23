/*
 * Binds the three RecyclerView fields of SelectProductTypeView to their views by ID when the view
 * is bound, and sets them back to null on unbind.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SelectProductTypeView$$ViewBinder<T extends com.torvolia.unionpay.mainv1.view.SelectProductTypeView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the ID is missing from the source. The string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.bigTypeRV, "field 'bigTypeRV'");
    target.bigTypeRV = finder.castView(view, R.id.bigTypeRV, "field 'bigTypeRV'");
    view = finder.findRequiredView(source, R.id.middleTypeRV, "field 'middleTypeRV'");
    target.middleTypeRV = finder.castView(view, R.id.middleTypeRV, "field 'middleTypeRV'");
    view = finder.findRequiredView(source, R.id.smallTypeRV, "field 'smallTypeRV'");
    target.smallTypeRV = finder.castView(view, R.id.smallTypeRV, "field 'smallTypeRV'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be freed once the target is unbound.
    target.bigTypeRV = null;
    target.middleTypeRV = null;
    target.smallTypeRV = null;
  }
}
