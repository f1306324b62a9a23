/*
 * Binds SaveCashListActivity's refresh layout, list and refresh header fields to their views by
 * id, and clears them on unbind. Each lookup is required, so binding fails if the layout lacks any
 * of the three ids. Unbind nulls the fields so the activity no longer holds its views.
 */
package com.torvolia.unionpay.activity.settlementmanage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaveCashListActivity$$ViewBinder<T extends SaveCashListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.header, "field 'materialHeader'");
        target.materialHeader = (MaterialHeader) finder.castView(view, R.id.header, "field 'materialHeader'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.materialHeader = null;
    }
}
