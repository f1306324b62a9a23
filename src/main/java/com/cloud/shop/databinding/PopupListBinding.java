/*
 * Declares the typed binding for the popup_list layout. It exposes the layout's RecyclerView as
 * rvList. Its static inflate and bind overloads resolve that layout through DataBindingUtil and
 * cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

public abstract class PopupListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvList;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks. rvList is the view
     * located while the layout was bound.
     */
    protected PopupListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this. rvList  = rvList;
    }
    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        return (PopupListBinding)DataBindingUtil.inflate(inflater, R.layout.popup_list, root, attachToRoot, component);
    }
    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent and attachToRoot false, so the caller must add the
        // root view itself.
        return (PopupListBinding)DataBindingUtil.inflate(inflater, R.layout.popup_list, null, false, component);
    }

    public static PopupListBinding bind(@NonNull View view) {
        // Binds a view already inflated from popup_list, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PopupListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (PopupListBinding)bind(component, view,  R.layout.popup_list);
    }
}
