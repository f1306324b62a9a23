/*
 * Gives typed access to one recommended product cell: a container, a photo ImageView, and name and
 * price TextViews, found once when the binding is built. The layout declares no variables, so no
 * content is bound automatically; photo, name and price reach these views only through direct
 * calls on the public fields. inflate and bind load or adopt R.layout.dialog_recommend_item_layout
 * through DataBindingUtil and cast the result.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

/**
 * Binding for R.layout.dialog_recommend_item_layout: one recommended product. It declares no variables.
 */
public abstract class DialogRecommendItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    /**
     * The four views arrive in the order of slots 1 to 4 of the subclass's id map.
     */
    protected DialogRecommendItemLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llRecommend, ImageView ivPhoto, TextView tvName, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRecommend = llRecommend;
        this.ivPhoto = ivPhoto;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static DialogRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // For example, with a RecyclerView as parent and attachToRoot false, the cell gets that
        // parent's layout params but is not added to it.
        return (DialogRecommendItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent, the root's XML layout params are not applied until the cell is placed
        // in a container.
        return (DialogRecommendItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_item_layout, null, false, component);
    }

    public static DialogRecommendItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRecommendItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast expects view to be the root of a dialog_recommend_item_layout inflation.
        return (DialogRecommendItemLayoutBinding) bind(component, view, R.layout.dialog_recommend_item_layout);
    }
}
