/*
 * Binds TrackLogActivity's view fields: it looks up the title bar and the recycler view in the
 * source by id, casts each to its field's type and assigns it, and unbind sets both fields back to
 * null.
 */
package com.torvolia.unionpay.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.TitleBarView;
import com.cloud.shop.R;

public class TrackLogActivity$$ViewBinder<T extends TrackLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
        target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBarView = null;
        target.recyclerView = null;
    }
}
