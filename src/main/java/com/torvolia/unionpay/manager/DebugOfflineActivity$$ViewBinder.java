/*
 * Binds the views of DebugOfflineActivity's layout to its annotated fields by resource id, and
 * clears them again. ButterKnife.bind(this) in the activity reaches bind, which must run after
 * setContentView so the ids can be found. unbind sets the same fields back to null so the activity
 * no longer references its views.
 */
package com.torvolia.unionpay.manager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.view.TitleBarView;
import com.cloud.shop.R;

public class DebugOfflineActivity$$ViewBinder<T extends DebugOfflineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair looks a view up by id and then casts it to the field's declared type. The
        // quoted text only names the field in the error raised when the id is absent from the
        // layout, so all thirteen of these views are mandatory.
        view = finder.findRequiredView(source, R.id.titleBarView, "field 'titleBarView'");
        target.titleBarView = finder.castView(view, R.id.titleBarView, "field 'titleBarView'");
        view = finder.findRequiredView(source, R.id.deleteProductRV, "field 'deleteProductRV'");
        target.deleteProductRV = finder.castView(view, R.id.deleteProductRV, "field 'deleteProductRV'");
        view = finder.findRequiredView(source, R.id.deleteProductTitleText, "field 'deleteProductTitleText'");
        target.deleteProductTitleText = finder.castView(view, R.id.deleteProductTitleText, "field 'deleteProductTitleText'");
        view = finder.findRequiredView(source, R.id.shelfRV, "field 'shelfRV'");
        target.shelfRV = finder.castView(view, R.id.shelfRV, "field 'shelfRV'");
        view = finder.findRequiredView(source, R.id.shelfTitleText, "field 'shelfTitleText'");
        target.shelfTitleText = finder.castView(view, R.id.shelfTitleText, "field 'shelfTitleText'");
        view = finder.findRequiredView(source, R.id.groupTitleText, "field 'groupTitleText'");
        target.groupTitleText = finder.castView(view, R.id.groupTitleText, "field 'groupTitleText'");
        view = finder.findRequiredView(source, R.id.groupRV, "field 'groupRV'");
        target.groupRV = finder.castView(view, R.id.groupRV, "field 'groupRV'");
        view = finder.findRequiredView(source, R.id.shortcutTitleText, "field 'shortcutTitleText'");
        target.shortcutTitleText = finder.castView(view, R.id.shortcutTitleText, "field 'shortcutTitleText'");
        view = finder.findRequiredView(source, R.id.shortcutRV, "field 'shortcutRV'");
        target.shortcutRV = finder.castView(view, R.id.shortcutRV, "field 'shortcutRV'");
        view = finder.findRequiredView(source, R.id.editTitleText, "field 'editTitleText'");
        target.editTitleText = finder.castView(view, R.id.editTitleText, "field 'editTitleText'");
        view = finder.findRequiredView(source, R.id.editProductRV, "field 'editProductRV'");
        target.editProductRV = finder.castView(view, R.id.editProductRV, "field 'editProductRV'");
        view = finder.findRequiredView(source, R.id.saleTitleText, "field 'saleTitleText'");
        target.saleTitleText = finder.castView(view, R.id.saleTitleText, "field 'saleTitleText'");
        view = finder.findRequiredView(source, R.id.saleRV, "field 'saleRV'");
        target.saleRV = finder.castView(view, R.id.saleRV, "field 'saleRV'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bound above; a field added to bind without a line here would
        // keep its view after unbinding.
        target.titleBarView = null;
        target.deleteProductRV = null;
        target.deleteProductTitleText = null;
        target.shelfRV = null;
        target.shelfTitleText = null;
        target.groupTitleText = null;
        target.groupRV = null;
        target.shortcutTitleText = null;
        target.shortcutRV = null;
        target.editTitleText = null;
        target.editProductRV = null;
        target.saleTitleText = null;
        target.saleRV = null;
    }
}
