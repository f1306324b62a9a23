/*
 * Gives callers typed access to the views of R.layout.adapter_second_menu without any findViewById
 * lookups. A subclass finds the views and passes them to the protected constructor, which stores
 * them in public final fields. Every static inflate overload ends in DataBindingUtil.inflate with
 * this layout id. Overloads without a component use DataBindingUtil.getDefaultComponent(), and
 * those without a parent inflate detached. bind instead wraps a view tree that has already been
 * inflated.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class AdapterSecondMenuBinding extends ViewDataBinding {

    @NonNull
    public final View bottomLineView;
    @NonNull
    public final LinearLayout groupLayout;
    @NonNull
    public final TextView groupNameText;
    @NonNull
    public final FrameLayout itemLayout;
    @NonNull
    public final View rightLineView;
    @NonNull
    public final TextView titleText;
    /**
     * Receives views the subclass has already found and stores each one once, so the fields stay
     * fixed for the life of the binding. The local field count goes unchanged to ViewDataBinding.
     */
    protected AdapterSecondMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,View bottomLineView, LinearLayout groupLayout, TextView groupNameText, FrameLayout itemLayout, View rightLineView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this. bottomLineView  = bottomLineView;
        this. groupLayout  = groupLayout;
        this. groupNameText  = groupNameText;
        this. itemLayout  = itemLayout;
        this. rightLineView  = rightLineView;
        this. titleText  = titleText;
    }
    @NonNull
    public static AdapterSecondMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSecondMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding class registered for this
        // layout id. When attachToRoot is true the new view is added to root; otherwise root only
        // supplies layout parameters.
        return (AdapterSecondMenuBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_second_menu, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterSecondMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterSecondMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes null and false, so the inflated tree has no parent and the caller must add
        // getRoot() to a container itself.
        return (AdapterSecondMenuBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_second_menu, null, false, component);
    }

    public static AdapterSecondMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was inflated from adapter_second_menu elsewhere. The cast relies on the
     * view coming from that layout.
     */
    public static AdapterSecondMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (AdapterSecondMenuBinding)bind(component, view,  R.layout.adapter_second_menu);
    }
}
