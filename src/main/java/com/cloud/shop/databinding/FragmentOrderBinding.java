/*
 * Gives typed access to the two views of fragment_order, a SecondMenuView and a FrameLayout, and
 * supplies the static inflate and bind entry points for that layout. Both fields are assigned
 * once, in the protected constructor, from views the implementing class has already cast. The
 * inflate overloads funnel into DataBindingUtil.inflate with R.layout.fragment_order. When no
 * DataBindingComponent is supplied, the default one is used.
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
 * Binding for fragment_order: the mall menu above the content frame.
 */
public abstract class FragmentOrderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContent;

    @NonNull
    public final com.torvolia.unionpay.mainv1.view.SecondMenuView secondMenuView;

    /**
     * The order is flContent then secondMenuView, which is the reverse of their slot numbers 2 and
     * 1 in FragmentOrderBindingImpl.
     */
    protected FragmentOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flContent
        , com.torvolia.unionpay.mainv1.view.SecondMenuView secondMenuView) {
        super(bindingComponent, root, localFieldCount);
        this.flContent = flContent;
        this.secondMenuView = secondMenuView;
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form but with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentOrderBinding>inflate(inflater, R.layout.fragment_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Null parent and false: the root gets no parent layout parameters and must be added to a
        // container by the caller.
        return DataBindingUtil.<FragmentOrderBinding>inflate(inflater, R.layout.fragment_order, null, false, component);
    }

    public static FragmentOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Valid only for a root view inflated from fragment_order, since the layout id chooses the
        // binding class.
        return (FragmentOrderBinding) bind(component, view, R.layout.fragment_order);
    }
}
