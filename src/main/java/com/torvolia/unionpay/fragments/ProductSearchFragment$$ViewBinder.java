/*
 * Binds ButterKnife views for ProductSearchFragment: it fills three view fields, forwards
 * clear-history clicks to onViewClicked, and nulls those three fields on unbind.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class ProductSearchFragment$$ViewBinder<T extends com.torvolia.unionpay.fragments.ProductSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.seachview, "field 'seachview'");
    target.seachview = finder.castView(view, R.id.seachview, "field 'seachview'");
    view = finder.findRequiredView(source, R.id.seach_his_l, "field 'seach_his_l'");
    target.seach_his_l = finder.castView(view, R.id.seach_his_l, "field 'seach_his_l'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv_clear_his, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled,
    // then passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.seachview = null;
    target.seach_his_l = null;
    target.listview = null;
  }
}
