/*
 * Declares the binding type for fragment_qc_cgt_order_list, which exposes only its RecyclerView
 * rv. The inflate overloads without a component fill in DataBindingUtil's default one and delegate
 * to the overloads that pass the layout id to DataBindingUtil. bind wraps a view already inflated
 * from that layout.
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
 * Binding for fragment_qc_cgt_order_list.
 */
public abstract class FragmentQcCgtOrderListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    protected FragmentQcCgtOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rv) {
        // localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static FragmentQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true, the inflated tree is added to root; either way the binding for
        // that tree is returned.
        return DataBindingUtil.<FragmentQcCgtOrderListBinding>inflate(inflater, R.layout.fragment_qc_cgt_order_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, so the root's XML layout parameters are not applied until the caller
        // attaches the view.
        return DataBindingUtil.<FragmentQcCgtOrderListBinding>inflate(inflater, R.layout.fragment_qc_cgt_order_list, null, false, component);
    }

    public static FragmentQcCgtOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentQcCgtOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view was inflated from fragment_qc_cgt_order_list.
        return (FragmentQcCgtOrderListBinding) bind(component, view, R.layout.fragment_qc_cgt_order_list);
    }
}
