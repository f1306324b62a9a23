/*
 * Declares the two views of the cash register main layout as public final fields. Static factories
 * either inflate that layout or attach to an already inflated view. The shorter overloads forward
 * to fuller ones using the default component, so every path ends in DataBindingUtil, which returns
 * the binding class mapped to the layout.
 */
package com.cloud.shop.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCashRegisterMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final RecyclerView rvType;
    /**
     * Fields are assigned once here from views the concrete subclass resolved; arguments must
     * follow the FrameLayout-then-RecyclerView order.
     */
    protected FragmentCashRegisterMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        , RecyclerView rvType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.rvType = rvType;
    }

    @NonNull
    public static FragmentCashRegisterMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the process-wide default component, which may be null when none was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashRegisterMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container.
        return androidx.databinding.DataBindingUtil.<FragmentCashRegisterMainBinding>inflate(inflater, com.cloud.shop.R.layout.fragment_cash_register_main, null, false, component);
    }

    @NonNull
    public static FragmentCashRegisterMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and fills in only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashRegisterMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<FragmentCashRegisterMainBinding>inflate(inflater, com.cloud.shop.R.layout.fragment_cash_register_main, root, attachToRoot, component);
    }

    public static FragmentCashRegisterMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCashRegisterMainBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast assumes view is the root of fragment_cash_register_main; a view from another
        // layout does not yield this type.
        return (FragmentCashRegisterMainBinding)bind(component, view, com.cloud.shop.R.layout.fragment_cash_register_main);
    }
}
