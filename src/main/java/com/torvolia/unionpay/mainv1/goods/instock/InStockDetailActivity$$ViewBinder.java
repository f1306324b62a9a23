/*
 * Looks up each of the five detail-screen views in the source by resource id, casts it to the
 * matching field type and assigns it to the activity's fields. On unbind, the same fields are
 * cleared.
 */
package com.torvolia.unionpay.mainv1.goods.instock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class InStockDetailActivity$$ViewBinder<T extends InStockDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView rejects an absent id, and the quoted field description identifies which
    // binding failed.
    view = finder.findRequiredView(source, R.id.stockNoText, "field 'stockNoText'");
    target.stockNoText = finder.castView(view, R.id.stockNoText, "field 'stockNoText'");
    view = finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.dateText, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.stockPersonText, "field 'stockPersonText'");
    target.stockPersonText = finder.castView(view, R.id.stockPersonText, "field 'stockPersonText'");
    view = finder.findRequiredView(source, R.id.totalAmountText, "field 'totalAmountText'");
    target.totalAmountText = finder.castView(view, R.id.totalAmountText, "field 'totalAmountText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field that bind set lets the activity drop its view references, so bind and
    // unbind must cover the same five fields.
    target.stockNoText = null;
    target.dateText = null;
    target.stockPersonText = null;
    target.totalAmountText = null;
    target.recyclerView = null;
  }
}
