/*
 * Declares the typed view handle for the activity_mall_test layout and the static factories that
 * create it. All inflate overloads end in DataBindingUtil with this layout id, and the ones
 * without a component pass the default component. bind wraps a view that is already inflated. The
 * concrete instance is built by the library and cast to this type.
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
 * Binding for activity_mall_test, the mall test host.
 */
public abstract class ActivityMallTestBinding extends ViewDataBinding {
    /**
     * The layout's container with id fl_stock, set once in the constructor.
     */
    @NonNull
    public final android.widget.FrameLayout flStock;

    protected ActivityMallTestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flStock) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.flStock = flStock;
    }

    @NonNull
    public static ActivityMallTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout params and the view is returned
        // unattached.
        return DataBindingUtil.<ActivityMallTestBinding>inflate(inflater, R.layout.activity_mall_test, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMallTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the view is created detached and without parent layout params.
        return DataBindingUtil.<ActivityMallTestBinding>inflate(inflater, R.layout.activity_mall_test, null, false, component);
    }

    public static ActivityMallTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMallTestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects view to be the root of an activity_mall_test layout.
        return (ActivityMallTestBinding) bind(component, view, R.layout.activity_mall_test);
    }
}
