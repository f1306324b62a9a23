/*
 * Binds the RecyclerView field of a SecondMenuView by resource id, failing at bind time if it is
 * missing or not a RecyclerView. unbind clears it.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SecondMenuView$$ViewBinder<T extends SecondMenuView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
