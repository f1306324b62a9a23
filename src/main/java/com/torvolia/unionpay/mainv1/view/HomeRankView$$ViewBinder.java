/*
 * Binds the five views of a HomeRankView to its package-private fields. bind looks up each id in
 * the source with findRequiredView and casts it to the field's type; unbind sets the same fields
 * back to null.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class HomeRankView$$ViewBinder<T extends HomeRankView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every one of these five ids must exist in
    // the layout that HomeRankView inflates.
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.preText, "field 'preText'");
    target.preText = finder.castView(view, R.id.preText, "field 'preText'");
    view = finder.findRequiredView(source, R.id.nextText, "field 'nextText'");
    target.nextText = finder.castView(view, R.id.nextText, "field 'nextText'");
    view = finder.findRequiredView(source, R.id.countText, "field 'countText'");
    target.countText = finder.castView(view, R.id.countText, "field 'countText'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so bind must run again before the views are used.
    target.titleText = null;
    target.recyclerView = null;
    target.preText = null;
    target.nextText = null;
    target.countText = null;
  }
}
