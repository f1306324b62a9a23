/*
 * Connects MakeStockNewActivity's eight view fields to the views in its inflated layout through
 * ButterKnife, and disconnects them again. bind looks up each id in the source, fails if the view
 * is absent, and casts it into the matching field. unbind sets every one of those fields back to
 * null, which is why the activity checks some of them for null before use.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class MakeStockNewActivity$$ViewBinder<T extends MakeStockNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted string passed with each id only labels the
    // field in the error raised when the view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.rv_stock_type, "field 'rvStockType'");
    target.rvStockType = finder.castView(view, R.id.rv_stock_type, "field 'rvStockType'");
    view = finder.findRequiredView(source, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
    target.prodstorageLvItem = finder.castView(view, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
    view = finder.findRequiredView(source, R.id.prodstorage_tv_time, "field 'prodstorageTvTime'");
    target.prodstorageTvTime = finder.castView(view, R.id.prodstorage_tv_time, "field 'prodstorageTvTime'");
    view = finder.findRequiredView(source, R.id.prodstorage_tv_stock, "field 'prodstorageTvStock'");
    target.prodstorageTvStock = finder.castView(view, R.id.prodstorage_tv_stock, "field 'prodstorageTvStock'");
    view = finder.findRequiredView(source, R.id.prodstorage_tv_prodnum, "field 'prodstorageTvProdnum'");
    target.prodstorageTvProdnum = finder.castView(view, R.id.prodstorage_tv_prodnum, "field 'prodstorageTvProdnum'");
    view = finder.findRequiredView(source, R.id.prodstorage_tv_makestock, "field 'prodstorageTvMakestock'");
    target.prodstorageTvMakestock = finder.castView(view, R.id.prodstorage_tv_makestock, "field 'prodstorageTvMakestock'");
    view = finder.findRequiredView(source, R.id.prodstorage_tv_save, "field 'prodstorageTvSave'");
    target.prodstorageTvSave = finder.castView(view, R.id.prodstorage_tv_save, "field 'prodstorageTvSave'");
    // The ll_bottom container is stored in prodstorageRlBg, so here the field name and the layout
    // id differ.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'prodstorageRlBg'");
    target.prodstorageRlBg = finder.castView(view, R.id.ll_bottom, "field 'prodstorageRlBg'");
  }

  @Override
  public void unbind(T target) {
    // After this, any activity code that still runs, such as a late network callback, sees null
    // fields instead of detached views.
    target.rvStockType = null;
    target.prodstorageLvItem = null;
    target.prodstorageTvTime = null;
    target.prodstorageTvStock = null;
    target.prodstorageTvProdnum = null;
    target.prodstorageTvMakestock = null;
    target.prodstorageTvSave = null;
    target.prodstorageRlBg = null;
  }
}
