/*
 * Connects the thirteen views of the product-management screen to the matching fields of
 * ProductManageInfoActivity, and later releases them. bind looks up each resource id in source
 * with the finder, casts the result to the field's declared type and assigns it. unbind sets the
 * same thirteen fields back to null. The activity calls unbind from onDestroy through
 * ButterKnife.unbind, so after that the fields must not be used.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.widget.RoundImageView;
import com.cloud.shop.R;

/**
 * T is bounded by the activity type so the binder can assign its package-private fields directly
 * from this same package.
 */
public class ProductManageInfoActivity$$ViewBinder<T extends ProductManageInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of calls below finds a view and then stores
    // it, and no pair depends on another.
    View view;
    // findRequiredView fails with an error when the id is absent from the layout; the quoted text
    // names the field so that error points at the broken binding.
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodbd, "field 'prodmanageTvProdbd'");
    // castView converts the found view to the type of the receiving field, here a TextView; a type
    // mismatch also fails with the field name in the message.
    target.prodmanageTvProdbd = finder.castView(view,
            R.id.prodmanage_tv_prodbd, "field 'prodmanageTvProdbd'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodnumber, "field 'prodmanageTvProdnumber'");
    target.prodmanageTvProdnumber = finder.castView(view,
            R.id.prodmanage_tv_prodnumber, "field 'prodmanageTvProdnumber'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_iv_prodicon, "field 'prodmanageIvProdicon'");
    target.prodmanageIvProdicon = finder.castView(view,
            R.id.prodmanage_iv_prodicon, "field 'prodmanageIvProdicon'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodname, "field 'prodmanageTvProdname'");
    target.prodmanageTvProdname = finder.castView(view,
            R.id.prodmanage_tv_prodname, "field 'prodmanageTvProdname'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_productname, "field 'prodmanageTvProductname'");
    target.prodmanageTvProductname = finder.castView(view,
            R.id.prodmanage_tv_productname, "field 'prodmanageTvProductname'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodprice, "field 'prodmanageTvProdprice'");
    target.prodmanageTvProdprice = finder.castView(view,
            R.id.prodmanage_tv_prodprice, "field 'prodmanageTvProdprice'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodbid, "field 'prodmanageTvProdbid'");
    target.prodmanageTvProdbid = finder.castView(view,
            R.id.prodmanage_tv_prodbid, "field 'prodmanageTvProdbid'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodspec, "field 'prodmanageTvProdspec'");
    target.prodmanageTvProdspec = finder.castView(view,
            R.id.prodmanage_tv_prodspec, "field 'prodmanageTvProdspec'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodmfrname, "field 'prodmanageTvProdmfrname'");
    target.prodmanageTvProdmfrname = finder.castView(view,
            R.id.prodmanage_tv_prodmfrname, "field 'prodmanageTvProdmfrname'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodaddress, "field 'prodmanageTvProdaddress'");
    target.prodmanageTvProdaddress = finder.castView(view,
            R.id.prodmanage_tv_prodaddress, "field 'prodmanageTvProdaddress'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodstocke, "field 'prodmanageTvProdstocke'");
    target.prodmanageTvProdstocke = finder.castView(view,
            R.id.prodmanage_tv_prodstocke, "field 'prodmanageTvProdstocke'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_tv_prodsales, "field 'prodmanageTvProdsales'");
    target.prodmanageTvProdsales = finder.castView(view,
            R.id.prodmanage_tv_prodsales, "field 'prodmanageTvProdsales'");
    view = finder.findRequiredView(source,
            R.id.prodmanage_et_prodstockwarn, "field 'prodmanageEtProdstockwarn'");
    target.prodmanageEtProdstockwarn = finder.castView(view,
            R.id.prodmanage_et_prodstockwarn, "field 'prodmanageEtProdstockwarn'");
  }

  /**
   * Undoes bind field by field so the activity keeps no references to the destroyed view
   * hierarchy.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here; a field added to bind needs a matching line in
    // this list.
    target.prodmanageTvProdbd = null;
    target.prodmanageTvProdnumber = null;
    target.prodmanageIvProdicon = null;
    target.prodmanageTvProdname = null;
    target.prodmanageTvProductname = null;
    target.prodmanageTvProdprice = null;
    target.prodmanageTvProdbid = null;
    target.prodmanageTvProdspec = null;
    target.prodmanageTvProdmfrname = null;
    target.prodmanageTvProdaddress = null;
    target.prodmanageTvProdstocke = null;
    target.prodmanageTvProdsales = null;
    target.prodmanageEtProdstockwarn = null;
  }
}
