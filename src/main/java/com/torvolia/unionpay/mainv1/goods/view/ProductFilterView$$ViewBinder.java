/*
 * Sets and clears ProductFilterView's view fields under ButterKnife's ViewBinder contract. bind
 * looks up each id on the source. It casts the six TextView fields to their declared type and
 * assigns the two layout containers as plain Views. unbind nulls the same eight fields, so the
 * target no longer holds the view hierarchy.
 */
package com.torvolia.unionpay.mainv1.goods.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class ProductFilterView$$ViewBinder<T extends ProductFilterView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted string names the field in the error ButterKnife raises
   * when an id is missing from the layout, so removing or renaming one of these ids breaks binding
   * at runtime.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cgtLayout, "field 'cgtLayout'");
    target.cgtLayout = view;
    view = finder.findRequiredView(source, R.id.notCgtLayout, "field 'notCgtLayout'");
    target.notCgtLayout = view;
    view = finder.findRequiredView(source, R.id.stockFilterText, "field 'stockFilterText'");
    target.stockFilterText = finder.castView(view, R.id.stockFilterText, "field 'stockFilterText'");
    view = finder.findRequiredView(source, R.id.typeFilterText, "field 'typeFilterText'");
    target.typeFilterText = finder.castView(view, R.id.typeFilterText, "field 'typeFilterText'");
    view = finder.findRequiredView(source, R.id.typeFilterTitleText, "field 'typeFilterTitleText'");
    target.typeFilterTitleText = finder.castView(view, R.id.typeFilterTitleText, "field 'typeFilterTitleText'");
    view = finder.findRequiredView(source, R.id.cgtTypeFilterText, "field 'cgtTypeFilterText'");
    target.cgtTypeFilterText = finder.castView(view, R.id.cgtTypeFilterText, "field 'cgtTypeFilterText'");
    view = finder.findRequiredView(source, R.id.industryFilterText, "field 'industryFilterText'");
    target.industryFilterText = finder.castView(view, R.id.industryFilterText, "field 'industryFilterText'");
    view = finder.findRequiredView(source, R.id.priceFilterText, "field 'priceFilterText'");
    target.priceFilterText = finder.castView(view, R.id.priceFilterText, "field 'priceFilterText'");
  }

  @Override
  public void unbind(T target) {
    target.cgtLayout = null;
    target.notCgtLayout = null;
    target.stockFilterText = null;
    target.typeFilterText = null;
    target.typeFilterTitleText = null;
    target.cgtTypeFilterText = null;
    target.industryFilterText = null;
    target.priceFilterText = null;
  }
}
