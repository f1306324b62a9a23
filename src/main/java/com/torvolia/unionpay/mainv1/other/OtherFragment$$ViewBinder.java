/*
 * Binds the fragment's RecyclerView field for ButterKnife by finding the required view by id and
 * casting it, and clears it again on unbind.
 */
package com.torvolia.unionpay.mainv1.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class OtherFragment$$ViewBinder<T extends OtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the reference means the fragment no longer holds the view after unbinding.
    target.mRecyclerView = null;
  }
}
