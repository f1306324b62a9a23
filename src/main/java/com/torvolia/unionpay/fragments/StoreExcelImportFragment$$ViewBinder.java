/*
 * Finds the tv_import view in the given source, assigns it to the fragment's tvImport field, and
 * sets that field back to null on unbind.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class StoreExcelImportFragment$$ViewBinder<T extends StoreExcelImportFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvImport = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_import, "field 'tvImport'"), R.id.tv_import, "field 'tvImport'");
  }

  @Override public void unbind(T target) {
    target.tvImport = null;
  }
}
