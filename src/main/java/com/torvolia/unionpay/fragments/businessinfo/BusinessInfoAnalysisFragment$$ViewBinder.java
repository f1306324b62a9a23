/*
 * Copies the tab strip and pager views, found by resource id, into the target fragment's fields
 * when bind runs, and nulls both fields again in unbind so the fragment drops its view references.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;

public class BusinessInfoAnalysisFragment$$ViewBinder<T extends com.torvolia.unionpay.fragments.businessinfo.BusinessInfoAnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the target field in the error raised when no view with this id
    // exists in source.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager2) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
