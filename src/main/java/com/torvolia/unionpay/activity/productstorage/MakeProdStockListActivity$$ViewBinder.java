/*
 * Binds the recycler view and its swipe-to-load wrapper of the stock-taking list to the activity's
 * fields, and nulls both again on unbind. Each lookup is required, so a layout lacking
 * swipe_target or swipeToLoadLayout fails at bind time with the quoted field name.
 */
package com.torvolia.unionpay.activity.productstorage;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;

public class MakeProdStockListActivity$$ViewBinder<T extends MakeProdStockListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.swipe_target, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
    target.loadLayout = null;
  }
}
