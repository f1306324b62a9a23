/*
 * Wires the three annotated views of ReportsNewActivity: bind looks each id up in source, casts it
 * into the matching target field and gives header_left a debounced click listener that forwards to
 * onViewClicked; unbind clears the same three fields.
 */
package com.torvolia.unionpay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class ReportsNewActivity$$ViewBinder<T extends ReportsNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // findRequiredView fails when the id is missing, so the layout must contain header_left; the
    // description string names both the field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left' and method 'onViewClicked'");
    target.header_left = finder.castView(view, R.id.header_left, "field 'header_left'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.header_left = null;
    target.rvMessType = null;
  }
}
