/*
 * Binds the seven views of StoreScanFragment's layout to its fields and clears them again. bind
 * looks up each id with findRequiredView, which fails when the id is absent from the inflated
 * view, then casts the view to the field's type. unbind sets the same seven fields back to null so
 * the fragment no longer holds the views. bind has to run after the layout is inflated and before
 * any of these fields is read.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class StoreScanFragment$$ViewBinder<T extends StoreScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_scan_no_data, "field 'llScanNoData'");
    target.llScanNoData = finder.castView(view, R.id.ll_scan_no_data, "field 'llScanNoData'");
    view = finder.findRequiredView(source, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
    target.prodstorageLvItem = finder.castView(view, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
    view = finder.findRequiredView(source, R.id.prodstorage_tv_save, "field 'prodstorageTvSave'");
    target.prodstorageTvSave = finder.castView(view, R.id.prodstorage_tv_save, "field 'prodstorageTvSave'");
    view = finder.findRequiredView(source, R.id.prodstorage_rl_date, "field 'prodstorageRlDate'");
    target.prodstorageRlDate = finder.castView(view, R.id.prodstorage_rl_date, "field 'prodstorageRlDate'");
    view = finder.findRequiredView(source, R.id.prodstorage_rl_storagenum, "field 'prodstorageRlStoragenum'");
    target.prodstorageRlStoragenum = finder.castView(view, R.id.prodstorage_rl_storagenum, "field 'prodstorageRlStoragenum'");
    view = finder.findRequiredView(source, R.id.prodstorage_rl_ctsSumPrice, "field 'prodstorageRlCtsSumPrice'");
    target.prodstorageRlCtsSumPrice = finder.castView(view, R.id.prodstorage_rl_ctsSumPrice, "field 'prodstorageRlCtsSumPrice'");
    // The ll_bottom container is stored in the field named prodstorageRlBg; the quoted description
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'prodstorageRlBg'");
    target.prodstorageRlBg = finder.castView(view, R.id.ll_bottom, "field 'prodstorageRlBg'");
  }

  @Override
  public void unbind(T target) {
    target.llScanNoData = null;
    target.prodstorageLvItem = null;
    target.prodstorageTvSave = null;
    target.prodstorageRlDate = null;
    target.prodstorageRlStoragenum = null;
    target.prodstorageRlCtsSumPrice = null;
    target.prodstorageRlBg = null;
  }
}
