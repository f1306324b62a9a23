/*
 * Connects each ButterKnife-bound field of ShortcutGoodView to its view in the inflated layout,
 * and clears those fields again. bind looks up every id through the Finder and casts the view to
 * the field's declared type. unbind sets the same twelve fields back to null so the widget no
 * longer holds references into its view tree.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class ShortcutGoodView$$ViewBinder<T extends ShortcutGoodView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with a message naming the field
    // when the id is absent from the layout, so a renamed or removed id shows up at bind time
    // rather than as a later null dereference.
    View view;
    view = finder.findRequiredView(source, R.id.expandText, "field 'expandText'");
    target.expandText = finder.castView(view, R.id.expandText, "field 'expandText'");
    view = finder.findRequiredView(source, R.id.collapseText, "field 'collapseText'");
    target.collapseText = finder.castView(view, R.id.collapseText, "field 'collapseText'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // container and productLayout are declared as plain View, so they are assigned without a
    // castView step.
    target.container = view;
    view = finder.findRequiredView(source, R.id.typeRV, "field 'typeRV'");
    target.typeRV = finder.castView(view, R.id.typeRV, "field 'typeRV'");
    view = finder.findRequiredView(source, R.id.typeLeftArrowImage, "field 'typeLeftArrowImage'");
    target.typeLeftArrowImage = finder.castView(view, R.id.typeLeftArrowImage, "field 'typeLeftArrowImage'");
    view = finder.findRequiredView(source, R.id.typeRightArrowImage, "field 'typeRightArrowImage'");
    target.typeRightArrowImage = finder.castView(view, R.id.typeRightArrowImage, "field 'typeRightArrowImage'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.prePageImage, "field 'prePageImage'");
    target.prePageImage = finder.castView(view, R.id.prePageImage, "field 'prePageImage'");
    view = finder.findRequiredView(source, R.id.nextPageImage, "field 'nextPageImage'");
    target.nextPageImage = finder.castView(view, R.id.nextPageImage, "field 'nextPageImage'");
    view = finder.findRequiredView(source, R.id.productLayout, "field 'productLayout'");
    target.productLayout = view;
    view = finder.findRequiredView(source, R.id.noDataText, "field 'noDataText'");
    target.noDataText = finder.castView(view, R.id.noDataText, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.addGroupImage, "field 'addGroupImage'");
    target.addGroupImage = finder.castView(view, R.id.addGroupImage, "field 'addGroupImage'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields assigned in bind; a field left out here would keep its view
    // referenced after unbinding.
    target.expandText = null;
    target.collapseText = null;
    target.container = null;
    target.typeRV = null;
    target.typeLeftArrowImage = null;
    target.typeRightArrowImage = null;
    target.viewPager = null;
    target.prePageImage = null;
    target.nextPageImage = null;
    target.productLayout = null;
    target.noDataText = null;
    target.addGroupImage = null;
  }
}
