/*
 * Wires the activity's views for ButterKnife: bind looks up each of seven ids in the layout and
 * casts the found view into the matching field of the target, and unbind clears those same fields.
 * Ids and field names do not always match; et_search fills searchEdit and tv_search fills
 * searchText.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

public class SelectGoodActivity$$ViewBinder<T extends com.torvolia.unionpay.mainv1.activity.SelectGoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, and
    // castView does the same on a wrong view type, so layout ids and field types must stay in
    // step.
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchEdit'");
    target.searchEdit = (EditText) finder.castView(view, R.id.et_search, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.allCheckImage, "field 'allCheckImage'");
    target.allCheckImage = (ImageView) finder.castView(view, R.id.allCheckImage, "field 'allCheckImage'");
    view = finder.findRequiredView(source, R.id.typeRV, "field 'typeRV'");
    target.typeRV = (RecyclerView) finder.castView(view, R.id.typeRV, "field 'typeRV'");
    view = finder.findRequiredView(source, R.id.goodRV, "field 'goodRV'");
    target.goodRV = (RecyclerView) finder.castView(view, R.id.goodRV, "field 'goodRV'");
    view = finder.findRequiredView(source, R.id.pageView, "field 'pageView'");
    target.pageView = (PageView) finder.castView(view, R.id.pageView, "field 'pageView'");
    view = finder.findRequiredView(source, R.id.sureText, "field 'sureText'");
    target.sureText = (TextView) finder.castView(view, R.id.sureText, "field 'sureText'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchText'");
    target.searchText = (TextView) finder.castView(view, R.id.tv_search, "field 'searchText'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference so the target stops holding the views.
    target.searchEdit = null;
    target.allCheckImage = null;
    target.typeRV = null;
    target.goodRV = null;
    target.pageView = null;
    target.sureText = null;
    target.searchText = null;
  }
}
