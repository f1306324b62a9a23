/*
 * Declares the typed view handle for activity_qct_main, exposing a MainHeadView and a
 * RecyclerView. Each inflate overload ends in DataBindingUtil with this layout id, passes the
 * default component when none is given, and casts the result to this type. bind wraps a view
 * already inflated from the layout. The concrete subclass fills both fields from its slot array.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvolia.unionpay.mainv1.view.MainHeadView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class ActivityQctMainBinding extends ViewDataBinding {

    /**
     * Head view with id mainHeadView.
     */
    @NonNull
    public final MainHeadView mainHeadView;
    /**
     * RecyclerView with id menuRV.
     */
    @NonNull
    public final RecyclerView menuRV;
    protected ActivityQctMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,MainHeadView mainHeadView, RecyclerView menuRV) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this. mainHeadView  = mainHeadView;
        this. menuRV  = menuRV;
    }
    @NonNull
    public static ActivityQctMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQctMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With attachToRoot false the view is returned unattached, and root only supplies layout
        // params.
        return (ActivityQctMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_qct_main, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQctMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQctMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent, so the view is detached.
        return (ActivityQctMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_qct_main, null, false, component);
    }

    public static ActivityQctMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQctMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of an activity_qct_main layout.
        return (ActivityQctMainBinding)bind(component, view,  R.layout.activity_qct_main);
    }
}
