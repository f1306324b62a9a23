/*
 * Attaches the eight view fields of an InStockListFragment to the views in the layout it is given,
 * and clears them again. bind must run before the fragment reads any of these fields, and unbind
 * sets them back to null.
 */
package com.torvolia.unionpay.mainv1.goods.instock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets this binder fill the package-private fields of InStockListFragment or of
 * any subclass.
 */
public class InStockListFragment$$ViewBinder<T extends InStockListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One View variable is reused for each lookup. Each view is found by id through
        // findRequiredView, which fails with the quoted field description if the id is missing.
        // castView then converts the view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The field name and the id differ here, so the description names materialHeader while the
        // lookup uses the header id.
        view = finder.findRequiredView(source, R.id.header, "field 'materialHeader'");
        target.materialHeader = (MaterialHeader) finder.castView(view, R.id.header, "field 'materialHeader'");
        view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
        target.searchEdit = (EditText) finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.searchText, "field 'searchText'");
        target.searchText = (TextView) finder.castView(view, R.id.searchText, "field 'searchText'");
        view = finder.findRequiredView(source, R.id.startTimeText, "field 'startTimeText'");
        target.startTimeText = (TextView) finder.castView(view, R.id.startTimeText, "field 'startTimeText'");
        view = finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'");
        target.endTimeText = (TextView) finder.castView(view, R.id.endTimeText, "field 'endTimeText'");
        view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
        target.typeSpinner = (AppCompatSpinner) finder.castView(view, R.id.typeSpinner, "field 'typeSpinner'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the target drop its view references. After this, any use
        // of these fields on the target is a null dereference.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.materialHeader = null;
        target.searchEdit = null;
        target.searchText = null;
        target.startTimeText = null;
        target.endTimeText = null;
        target.typeSpinner = null;
    }
}
