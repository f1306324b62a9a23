/*
 * Declares the binding type for the fragment_q_c_pay layout, holding its single WebView. The
 * inflate overloads without a component fill in DataBindingUtil's default one and delegate to the
 * overloads that pass the layout id to DataBindingUtil. bind attaches to a view that was already
 * inflated from that layout.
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
 * Binding for fragment_q_c_pay.
 */
public abstract class FragmentQCPayBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    protected FragmentQCPayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.webkit.WebView webView) {
        // localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static FragmentQCPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQCPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentQCPayBinding>inflate(inflater, R.layout.fragment_q_c_pay, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQCPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQCPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes no parent and false, so the tree is inflated detached and the root's XML layout
        // parameters are not applied.
        return DataBindingUtil.<FragmentQCPayBinding>inflate(inflater, R.layout.fragment_q_c_pay, null, false, component);
    }

    public static FragmentQCPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentQCPayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on view having been inflated from fragment_q_c_pay.
        return (FragmentQCPayBinding) bind(component, view, R.layout.fragment_q_c_pay);
    }
}
