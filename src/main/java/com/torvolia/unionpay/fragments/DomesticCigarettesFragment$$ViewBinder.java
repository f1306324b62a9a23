/*
 * Binds the fragment's two RecyclerView fields and its GridView to their layout views by id when
 * bind runs, and nulls them in unbind. findRequiredView fails when an id is absent from the
 * inflated layout, and castView converts each found view to the field's declared type.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class DomesticCigarettesFragment$$ViewBinder<T extends com.torvolia.unionpay.fragments.DomesticCigarettesFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_stock_type, "field 'rvStockType'");
    target.rvStockType = finder.castView(view, R.id.rv_stock_type, "field 'rvStockType'");
    view = finder.findRequiredView(source, R.id.rv_rtlPrice, "field 'rvRtlPrice'");
    target.rvRtlPrice = finder.castView(view, R.id.rv_rtlPrice, "field 'rvRtlPrice'");
    view = finder.findRequiredView(source, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
    target.prodstorageLvItem = finder.castView(view, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
  }

  /**
   * Clears the same three references that bind assigns, so the fragment holds no views once its
   * hierarchy is released; the two methods must list the same fields.
   */
  @Override public void unbind(T target) {
    target.rvStockType = null;
    target.rvRtlPrice = null;
    target.prodstorageLvItem = null;
  }
}
