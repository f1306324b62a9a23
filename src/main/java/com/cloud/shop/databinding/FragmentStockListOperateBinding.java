/*
 * Exposes the six id'd views of fragment_stock_list_operate, a RecyclerView and five TextViews, as
 * final fields. Instances come from the static inflate overloads, which inflate
 * R.layout.fragment_stock_list_operate through DataBindingUtil, or from bind, which wraps a tree
 * already inflated from that layout. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The protected constructor assigns the fields once, and
 * nothing reassigns them.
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
 * Binding for fragment_stock_list_operate: the stock-in grid and its totals.
 */
public abstract class FragmentStockListOperateBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvData;

    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final android.widget.TextView tvSubmit;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTotal;

    @NonNull
    public final android.widget.TextView tvTotalNum;

    /**
     * Views arrive already resolved in parameter order, so a subclass must pass them in exactly
     * this sequence. localFieldCount goes unchanged to ViewDataBinding.
     */
    protected FragmentStockListOperateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvData
        , android.widget.TextView textView
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvTime
        , android.widget.TextView tvTotal
        , android.widget.TextView tvTotalNum) {
        super(bindingComponent, root, localFieldCount);
        this.rvData = rvData;
        this.textView = textView;
        this.tvSubmit = tvSubmit;
        this.tvTime = tvTime;
        this.tvTotal = tvTotal;
        this.tvTotalNum = tvTotalNum;
    }

    @NonNull
    public static FragmentStockListOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so both calls
        // resolve the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStockListOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters.
        return DataBindingUtil.<FragmentStockListOperateBinding>inflate(inflater, R.layout.fragment_stock_list_operate, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStockListOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStockListOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent and false return a detached tree, which the caller must place in a
        // container.
        return DataBindingUtil.<FragmentStockListOperateBinding>inflate(inflater, R.layout.fragment_stock_list_operate, null, false, component);
    }

    public static FragmentStockListOperateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentStockListOperateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view was inflated from fragment_stock_list_operate, which is the layout
        // id handed to the base bind.
        return (FragmentStockListOperateBinding) bind(component, view, R.layout.fragment_stock_list_operate);
    }
}
