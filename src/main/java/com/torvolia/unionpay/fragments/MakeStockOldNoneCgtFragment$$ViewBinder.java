/*
 * Binds the seven view fields of MakeStockOldNoneCgtFragment to views in an inflated layout and
 * releases them again. ButterKnife calls bind when the fragment runs ButterKnife.bind on its view,
 * and calls unbind from ButterKnife.unbind. Each field is looked up by resource id, cast to its
 * declared type and stored on the target.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class MakeStockOldNoneCgtFragment$$ViewBinder<T extends MakeStockOldNoneCgtFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, naming the quoted field, when an id is absent from source, so a
     * layout missing any of these ids cannot be bound. castView then converts the view to the
     * field's declared type, such as GridView for prodstorageLvItem.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The view with id ll_bottom is the one stored in prodstorageRlBg, even though the field
        // and id names differ.
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'prodstorageRlBg'");
        target.prodstorageRlBg = finder.castView(view, R.id.ll_bottom, "field 'prodstorageRlBg'");
    }

    /**
     * Nulling every field lets the fragment detect a released view, as refreshTotalNum does before
     * it writes the totals.
     */
    @Override public void unbind(T target) {
        target.prodstorageLvItem = null;
        target.prodstorageTvTime = null;
        target.prodstorageTvStock = null;
        target.prodstorageTvProdnum = null;
        target.prodstorageTvMakestock = null;
        target.prodstorageTvSave = null;
        target.prodstorageRlBg = null;
    }
}
