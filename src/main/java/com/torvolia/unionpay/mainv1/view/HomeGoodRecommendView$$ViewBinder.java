/*
 * Wires the two view fields of HomeGoodRecommendView: bind finds each id in the source and stores
 * the view on the target, and unbind sets both fields back to null.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class HomeGoodRecommendView$$ViewBinder<T extends HomeGoodRecommendView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // castView types the found view as a ViewPager before it is stored on the target.
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.noDataLayout = (View) finder.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.noDataLayout = null;
  }
}
