/*
 * Binds the seven view fields of a MakeStockFragment to an inflated layout and clears them again.
 * bind looks up each view by its resource id through the Finder. The quoted field description
 * names the field when a required view is missing. The view is then cast to the field's declared
 * type. unbind nulls the same seven fields, so the fragment keeps no views after its view is gone.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class MakeStockFragment$$ViewBinder<T extends MakeStockFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.prodstorageLvItem = finder.castView((View) finder.findRequiredView(source, R.id.prodstorage_lv_item, "field 'prodstorageLvItem'"), R.id.prodstorage_lv_item, "field 'prodstorageLvItem'");
    target.prodstorageTvTime = finder.castView((View) finder.findRequiredView(source, R.id.prodstorage_tv_time, "field 'prodstorageTvTime'"), R.id.prodstorage_tv_time, "field 'prodstorageTvTime'");
    target.prodstorageTvStock = finder.castView((View) finder.findRequiredView(source, R.id.prodstorage_tv_stock, "field 'prodstorageTvStock'"), R.id.prodstorage_tv_stock, "field 'prodstorageTvStock'");
    target.prodstorageTvProdnum = finder.castView((View) finder.findRequiredView(source, R.id.prodstorage_tv_prodnum, "field 'prodstorageTvProdnum'"), R.id.prodstorage_tv_prodnum, "field 'prodstorageTvProdnum'");
    target.prodstorageTvMakestock = finder.castView((View) finder.findRequiredView(source, R.id.prodstorage_tv_makestock, "field 'prodstorageTvMakestock'"), R.id.prodstorage_tv_makestock, "field 'prodstorageTvMakestock'");
    target.prodstorageTvSave = finder.castView((View) finder.findRequiredView(source, R.id.prodstorage_tv_save, "field 'prodstorageTvSave'"), R.id.prodstorage_tv_save, "field 'prodstorageTvSave'");
    // The prodstorageRlBg field comes from the ll_bottom id, so here the field name and the layout
    // id differ; renaming that id in the layout must also change it here.
    target.prodstorageRlBg = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'prodstorageRlBg'"), R.id.ll_bottom, "field 'prodstorageRlBg'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields set in bind; the fragment's refreshTotalNum and
    // refreshGoodsData check some of them for null after this runs.
    target.prodstorageLvItem = null;
    target.prodstorageTvTime = null;
    target.prodstorageTvStock = null;
    target.prodstorageTvProdnum = null;
    target.prodstorageTvMakestock = null;
    target.prodstorageTvSave = null;
    target.prodstorageRlBg = null;
  }
}
