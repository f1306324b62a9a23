/*
 * Binds the two views OtherActivity uses, looking each up by resource id in the given source and
 * casting it into the activity's field, and sets both fields back to null on unbind.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class OtherActivity$$ViewBinder<T extends com.torvolia.unionpay.mainv1.settings.OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id fails here rather than leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.backText, "field 'backText'");
    target.backText = finder.castView(view, R.id.backText, "field 'backText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.backText = null;
    target.mRecyclerView = null;
  }
}
