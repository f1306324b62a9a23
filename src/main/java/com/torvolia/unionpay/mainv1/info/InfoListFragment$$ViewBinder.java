/*
 * Binds the list fragment's RecyclerView and PageView fields to views looked up by resource id in
 * the inflated layout, and clears both fields again on unbind.
 */
package com.torvolia.unionpay.mainv1.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

public class InfoListFragment$$ViewBinder<T extends InfoListFragment> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // Both lookups are required, so a layout missing either id makes binding fail with the
        // quoted field name in the message.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.pageView, "field 'pageView'");
        target.pageView = finder.castView(view, R.id.pageView, "field 'pageView'");

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views of a destroyed layout be released while the fragment
        // object lives on.
        target.recyclerView = null;
        target.pageView = null;
    }
}
