/*
 * Holds the views of fragment_order_details as public final fields, together with one bindable
 * variable, info, of type QCCgtOrderDetails. The protected constructor stores fifteen views passed
 * in by FragmentOrderDetailsBindingImpl, in alphabetical order of field name. setInfo is abstract,
 * so the implementation can mark its dirty flag and notify listeners; getInfo reads mInfo back
 * directly. The static inflate and bind overloads resolve R.layout.fragment_order_details through
 * DataBindingUtil, using the default DataBindingComponent when none is given.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

/**
 * Binding for fragment_order_details. The fragment writes the header rows itself; info is kept for the page.
 */
public abstract class FragmentOrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout consInfo;

    @NonNull
    public final android.widget.LinearLayout consOperate;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    /**
     * Seven fields are SubTitleView rather than TextView: tvAmt, tvOrderAmt, tvOrderDate,
     * tvOrderNo, tvState, tvTotalCate and tvTotalSize.
     */
    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvAmt;

    @NonNull
    public final android.widget.TextView tvCgtList;

    @NonNull
    public final android.widget.TextView tvFailLoading;

    /**
     * The three operate TextViews take slots 11, 12 and 13 in the implementation, following
     * consOperate at 9 and tvCgtList at 10.
     */
    @NonNull
    public final android.widget.TextView tvOperate1;

    @NonNull
    public final android.widget.TextView tvOperate2;

    @NonNull
    public final android.widget.TextView tvOperate3;

    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvOrderAmt;

    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvOrderDate;

    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvOrderNo;

    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvState;

    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvTotalCate;

    @NonNull
    public final com.torvolia.unionpay.widget.mall.SubTitleView tvTotalSize;

    /**
     * Written only through setInfo and returned as-is by getInfo. It stays null until setInfo, or
     * setVariable with BR.info, is called.
     */
    @Bindable
    protected com.torvolia.unionpay.bean.QCCgtOrderDetails mInfo;

    /**
     * The parameters run alphabetically, so several SubTitleViews sit next to each other. Swapping
     * two of them in a call still compiles but shows values under the wrong titles.
     */
    protected FragmentOrderDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout consInfo
        , android.widget.LinearLayout consOperate
        , androidx.recyclerview.widget.RecyclerView rv
        , com.torvolia.unionpay.widget.mall.SubTitleView tvAmt
        , android.widget.TextView tvCgtList
        , android.widget.TextView tvFailLoading
        , android.widget.TextView tvOperate1
        , android.widget.TextView tvOperate2
        , android.widget.TextView tvOperate3
        , com.torvolia.unionpay.widget.mall.SubTitleView tvOrderAmt
        , com.torvolia.unionpay.widget.mall.SubTitleView tvOrderDate
        , com.torvolia.unionpay.widget.mall.SubTitleView tvOrderNo
        , com.torvolia.unionpay.widget.mall.SubTitleView tvState
        , com.torvolia.unionpay.widget.mall.SubTitleView tvTotalCate
        , com.torvolia.unionpay.widget.mall.SubTitleView tvTotalSize) {
        // localFieldCount is the number of observable fields watched; the implementation passes 0,
        // since info is a plain variable, not a watched field.
        super(bindingComponent, root, localFieldCount);
        this.consInfo = consInfo;
        this.consOperate = consOperate;
        this.rv = rv;
        this.tvAmt = tvAmt;
        this.tvCgtList = tvCgtList;
        this.tvFailLoading = tvFailLoading;
        this.tvOperate1 = tvOperate1;
        this.tvOperate2 = tvOperate2;
        this.tvOperate3 = tvOperate3;
        this.tvOrderAmt = tvOrderAmt;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderNo = tvOrderNo;
        this.tvState = tvState;
        this.tvTotalCate = tvTotalCate;
        this.tvTotalSize = tvTotalSize;
    }

    /**
     * Implementations must store the value in mInfo, because getInfo returns only that field.
     */
    public abstract void setInfo(@Nullable com.torvolia.unionpay.bean.QCCgtOrderDetails info);

    @Nullable
    public com.torvolia.unionpay.bean.QCCgtOrderDetails getInfo() {
        // Returns the last value given to setInfo, or null if setInfo has not been called.
        return mInfo;
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Uses the given parent for layout parameters; with attachToRoot true, the root is also
        // added to it.
        return DataBindingUtil.<FragmentOrderDetailsBinding>inflate(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent: the root stays detached and has no parent layout parameters.
        return DataBindingUtil.<FragmentOrderDetailsBinding>inflate(inflater, R.layout.fragment_order_details, null, false, component);
    }

    public static FragmentOrderDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an inflated fragment_order_details, because the layout id
        // chooses which binding class is built.
        return (FragmentOrderDetailsBinding) bind(component, view, R.layout.fragment_order_details);
    }
}
