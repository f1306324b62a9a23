/*
 * Binds the seven TextView fields of a HomeStatisticsView to the views found by id in the given
 * source, and clears them again. bind() locates each id with findRequiredView and casts the result
 * to TextView, while unbind() sets the same fields back to null.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class HomeStatisticsView$$ViewBinder<T extends HomeStatisticsView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved in two steps: look the view up by id, then cast it to the field's type.
   * The quoted text names the field in any error raised for that id.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count1Text, "field 'count1Text'");
    target.count1Text = (TextView) finder.castView(view, R.id.count1Text, "field 'count1Text'");
    view = finder.findRequiredView(source, R.id.sale1Text, "field 'sale1Text'");
    target.sale1Text = (TextView) finder.castView(view, R.id.sale1Text, "field 'sale1Text'");
    view = finder.findRequiredView(source, R.id.count2Text, "field 'count2Text'");
    target.count2Text = (TextView) finder.castView(view, R.id.count2Text, "field 'count2Text'");
    view = finder.findRequiredView(source, R.id.sale2Text, "field 'sale2Text'");
    target.sale2Text = (TextView) finder.castView(view, R.id.sale2Text, "field 'sale2Text'");
    view = finder.findRequiredView(source, R.id.count3Text, "field 'count3Text'");
    target.count3Text = (TextView) finder.castView(view, R.id.count3Text, "field 'count3Text'");
    view = finder.findRequiredView(source, R.id.sale3Text, "field 'sale3Text'");
    target.sale3Text = (TextView) finder.castView(view, R.id.sale3Text, "field 'sale3Text'");
    view = finder.findRequiredView(source, R.id.count4Text, "field 'count4Text'");
    target.count4Text = (TextView) finder.castView(view, R.id.count4Text, "field 'count4Text'");
  }

  /**
   * Nulls every field bind() assigned, so the target no longer holds references to the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.count1Text = null;
    target.sale1Text = null;
    target.count2Text = null;
    target.sale2Text = null;
    target.count3Text = null;
    target.sale3Text = null;
    target.count4Text = null;
  }
}
