/*
 * Connects the list screen's six view fields to the views in its layout and releases them again.
 * bind looks up each view by id through the Finder and casts it to the field's type. It fails if a
 * view is missing, and the quoted field name goes into that error. unbind sets the same six fields
 * back to null, so it must run after bind and before the views are discarded.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class ProductManageListActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.productmanage.ProductManageListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines looks up a required view in source and then casts it to the declared field
   * type, so a layout lacking an id or holding a view of another type fails here rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prodmanage_lv_item, "field 'prodmanageLvItem'");
    target.prodmanageLvItem = finder.castView(view, R.id.prodmanage_lv_item, "field 'prodmanageLvItem'");
    view = finder.findRequiredView(source, R.id.prodmana_ll_prodsearch, "field 'prodmanaLlProdsearch'");
    target.prodmanaLlProdsearch = finder.castView(view, R.id.prodmana_ll_prodsearch, "field 'prodmanaLlProdsearch'");
    view = finder.findRequiredView(source, R.id.prodmana_hsv_datacount, "field 'prodmanaHsvDatacount'");
    target.prodmanaHsvDatacount = finder.castView(view, R.id.prodmana_hsv_datacount, "field 'prodmanaHsvDatacount'");
    view = finder.findRequiredView(source, R.id.prodmana_tv_prodsales, "field 'prodmanaTvProdsales'");
    target.prodmanaTvProdsales = finder.castView(view, R.id.prodmana_tv_prodsales, "field 'prodmanaTvProdsales'");
    view = finder.findRequiredView(source, R.id.prodmana_tv_prodsalesprice, "field 'prodmanaTvProdsalesprice'");
    target.prodmanaTvProdsalesprice = finder.castView(view, R.id.prodmana_tv_prodsalesprice, "field 'prodmanaTvProdsalesprice'");
    view = finder.findRequiredView(source, R.id.prodmana_tv_prodstock, "field 'prodmanaTvProdstock'");
    target.prodmanaTvProdstock = finder.castView(view, R.id.prodmana_tv_prodstock, "field 'prodmanaTvProdstock'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity no longer holds the views; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.prodmanageLvItem = null;
    target.prodmanaLlProdsearch = null;
    target.prodmanaHsvDatacount = null;
    target.prodmanaTvProdsales = null;
    target.prodmanaTvProdsalesprice = null;
    target.prodmanaTvProdstock = null;
  }
}
