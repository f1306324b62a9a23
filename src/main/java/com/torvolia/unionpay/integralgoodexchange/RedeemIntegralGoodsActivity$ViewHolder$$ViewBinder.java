/*
 * Fills a goods row holder's icon, name, points and exchange fields from its item view, and clears
 * them on unbind. The holder's constructor triggers bind with the item view as the source. Every
 * lookup is required, so a row layout that lacks one of these ids, or has a view of another type,
 * fails with the quoted field description. The points field is bound to the id textView8.
 */
package com.torvolia.unionpay.integralgoodexchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.shop.R;

import butterknife.ButterKnife;

public class RedeemIntegralGoodsActivity$ViewHolder$$ViewBinder<T extends com.torvolia.unionpay.integralgoodexchange.RedeemIntegralGoodsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, com.cloud.shop.R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, com.cloud.shop.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, com.cloud.shop.R.id.textView8, "field 'points'");
    target.points = (TextView) finder.castView(view, com.cloud.shop.R.id.textView8, "field 'points'");
    view = finder.findRequiredView(source, com.cloud.shop.R.id.exchange, "field 'exchange'");
    target.exchange = (TextView) finder.castView(view, com.cloud.shop.R.id.exchange, "field 'exchange'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.points = null;
    target.exchange = null;
  }
}
