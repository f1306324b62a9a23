/*
 * Connects the activity's goods list, pull-to-refresh container and search field to the views with
 * matching ids, and clears those fields again. ButterKnife calls bind once the layout is set and
 * unbind on teardown. Each field is looked up as a required view and then cast, so a missing or
 * wrongly typed view fails with the quoted field description.
 */
package com.torvolia.unionpay.integralgoodexchange;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class RedeemIntegralGoodsActivity$$ViewBinder<T extends com.torvolia.unionpay.integralgoodexchange.RedeemIntegralGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'goodsList'");
    target.goodsList = (RecyclerView) finder.castView(view, R.id.list, "field 'goodsList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.searchBar, "field 'searchBar'");
    target.searchBar = (EditText) finder.castView(view, R.id.searchBar, "field 'searchBar'");
  }

  @Override public void unbind(T target) {
    target.goodsList = null;
    target.refreshLayout = null;
    target.searchBar = null;
  }
}
