/*
 * Declares the typed view handle for adapter_item_type, a FrameLayout root holding one TextView.
 * The inflate overloads end in DataBindingUtil with this layout id, use the default component
 * where none is given, and cast the result. bind wraps an item view that is already inflated.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class AdapterItemTypeBinding extends ViewDataBinding {

    /**
     * The layout's root view.
     */
    @NonNull
    public final FrameLayout itemLayout;
    /**
     * TextView with id titleText.
     */
    @NonNull
    public final TextView titleText;
    protected AdapterItemTypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,FrameLayout itemLayout, TextView titleText) {
        // _localFieldCount is the number of observable fields tracked by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this. itemLayout  = itemLayout;
        this. titleText  = titleText;
    }
    @NonNull
    public static AdapterItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With attachToRoot false the view is returned unattached, and root is used only for
        // layout params.
        return (AdapterItemTypeBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_item_type, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent, so the view is created detached.
        return (AdapterItemTypeBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_item_type, null, false, component);
    }

    public static AdapterItemTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AdapterItemTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of an adapter_item_type layout.
        return (AdapterItemTypeBinding)bind(component, view,  R.layout.adapter_item_type);
    }
}
