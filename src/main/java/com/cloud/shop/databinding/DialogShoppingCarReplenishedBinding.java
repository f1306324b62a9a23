/*
 * Gives typed access to the four id-bearing views of the dialog_shopping_car_replenished layout:
 * an ImageView, a RecyclerView and two TextViews. The static inflate overloads build a new view
 * tree through DataBindingUtil, and the bind overloads wrap a tree that already exists. Either way
 * the caller gets an instance whose constructor has filled the four final fields. Overloads
 * without a DataBindingComponent pass DataBindingUtil's default component, which may be null.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

/**
 * Binding for dialog_shopping_car_replenished, the cart shortfall dialog.
 */
public abstract class DialogShoppingCarReplenishedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDelete;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvReplenished;

    @NonNull
    public final android.widget.TextView tvReplenished;

    @NonNull
    public final android.widget.TextView tvSub;

    /**
     * Takes views the caller has already located, so it does no lookup of its own. localFieldCount
     * goes straight to the base class as the number of observable fields to track.
     */
    protected DialogShoppingCarReplenishedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivDelete
        , androidx.recyclerview.widget.RecyclerView rvReplenished
        , android.widget.TextView tvReplenished
        , android.widget.TextView tvSub) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.rvReplenished = rvReplenished;
        this.tvReplenished = tvReplenished;
        this.tvSub = tvSub;
    }

    @NonNull
    public static DialogShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component, so both overloads
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When root is given, the layout's layout_ attributes are resolved against it. With
        // attachToRoot true, the new tree is also added to root, and the binding is returned in
        // both cases.
        return DataBindingUtil.<DialogShoppingCarReplenishedBinding>inflate(inflater, R.layout.dialog_shopping_car_replenished, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and false, so the returned root is never attached and its layout_
        // attributes are not resolved against any parent.
        return DataBindingUtil.<DialogShoppingCarReplenishedBinding>inflate(inflater, R.layout.dialog_shopping_car_replenished, null, false, component);
    }

    public static DialogShoppingCarReplenishedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShoppingCarReplenishedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only if view is the root of a dialog_shopping_car_replenished tree, since
        // that layout id picks the binding class.
        return (DialogShoppingCarReplenishedBinding) bind(component, view, R.layout.dialog_shopping_car_replenished);
    }
}
