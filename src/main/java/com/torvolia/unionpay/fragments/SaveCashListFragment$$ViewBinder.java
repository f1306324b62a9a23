/*
 * Binds three views from the fragment's inflated layout into a SaveCashListFragment's fields and
 * clears them again: bind looks up each required view by id and casts it to the field's declared
 * type, and unbind sets the same three fields back to null.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaveCashListFragment$$ViewBinder<T extends SaveCashListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.header, "field 'materialHeader'");
        target.materialHeader = finder.castView(view, R.id.header, "field 'materialHeader'");
    }

    @Override
    public void unbind(T target) {
        // This must list the same fields that bind assigns, or the fragment keeps a reference to
        // that view after unbind.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.materialHeader = null;
    }
}
