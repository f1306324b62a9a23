/*
 * Gives typed access to the recommended goods dialog: a container, the RecyclerView for the item
 * list, and a plain View named vCancel, all fixed when the binding is built. The layout declares
 * no variables, so this binding sets no adapter, listener or text on these views; anything they
 * show comes from direct calls on the public fields. The static inflate and bind methods load or
 * adopt R.layout.dialog_recommend_goods through DataBindingUtil and cast the result to this type.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;

/**
 * Binding for R.layout.dialog_recommend_goods: the recommended goods grid. It declares no variables.
 */
public abstract class DialogRecommendGoodsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRecommend;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final View vCancel;

    /**
     * Receives the views in the order of slots 1 to 3 of the subclass's id map. With no bindable
     * fields, the local field count passed up is the only other state.
     */
    protected DialogRecommendGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llRecommend, RecyclerView rvRecommend, View vCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRecommend = llRecommend;
        this.rvRecommend = rvRecommend;
        this.vCancel = vCancel;
    }

    @NonNull
    public static DialogRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // A given parent resolves the root's layout params. attachToRoot decides whether the tree
        // is also added to that parent.
        return (DialogRecommendGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_goods, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Without a parent, the root's XML layout params wait until the view is placed in a
        // container.
        return (DialogRecommendGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_recommend_goods, null, false, component);
    }

    public static DialogRecommendGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogRecommendGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Assumes view is the root of a dialog_recommend_goods inflation, because the lookup is
        // keyed on that layout id.
        return (DialogRecommendGoodsBinding) bind(component, view, R.layout.dialog_recommend_goods);
    }
}
