/*
 * Declares the views and the two bindable values, goods and info, for the dialog_integral_details
 * layout, together with static helpers that inflate or bind that layout. The setters for goods and
 * info are abstract, so storing a value and scheduling a rebind are left to the subclass, while
 * the getters only read the protected fields that subclass assigns. The overloads that take no
 * component fall back to DataBindingUtil's default component, and the overloads that take no
 * parent inflate the layout unattached.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

/**
 * Holds the view references that every implementation shares; getInfo and getGoods return only
 * what a setter last stored.
 */
public abstract class DialogIntegralDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llReservation;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.TextView textView7;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvIdcardReservation;
    @NonNull
    public final android.widget.TextView tvNameReservation;
    @NonNull
    public final android.widget.TextView tvPhoneReservation;
    @NonNull
    public final android.widget.TextView tvShopNameReservation;
    @NonNull
    public final android.widget.Button tvSure;
    @NonNull
    public final android.widget.TextView tvTitleReservation;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.widget.TextView view1;
    /**
     * Written by setGoods and read by getGoods; null until a value is set.
     */
    @Bindable
    protected com.greendao.dblib.bean.ShopDetelInfo mGoods;
    /**
     * Written by setInfo and read by getInfo; null until a value is set.
     */
    @Bindable
    protected com.torvolia.unionpay.network.response.IntegralRecord mInfo;

    /**
     * Stores each view in its matching final field; callers supply the views in this parameter
     * order, so reordering the parameters would swap same-typed views such as the TextViews
     * without any compile error.
     */
    protected DialogIntegralDetailsBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout llReservation
        , android.widget.TextView textView
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.TextView textView7
        , android.widget.TextView tvCancel
        , android.widget.TextView tvIdcardReservation
        , android.widget.TextView tvNameReservation
        , android.widget.TextView tvPhoneReservation
        , android.widget.TextView tvShopNameReservation
        , android.widget.Button tvSure
        , android.widget.TextView tvTitleReservation
        , android.view.View view
        , android.widget.TextView view1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llReservation = llReservation;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.tvCancel = tvCancel;
        this.tvIdcardReservation = tvIdcardReservation;
        this.tvNameReservation = tvNameReservation;
        this.tvPhoneReservation = tvPhoneReservation;
        this.tvShopNameReservation = tvShopNameReservation;
        this.tvSure = tvSure;
        this.tvTitleReservation = tvTitleReservation;
        this.view = view;
        this.view1 = view1;
    }
    /**
     * Implemented by the subclass, which stores the value, marks info dirty and requests a rebind;
     * getInfo below only returns the stored field.
     */
    public abstract void setInfo(@Nullable com.torvolia.unionpay.network.response.IntegralRecord info);
    @Nullable
    public com.torvolia.unionpay.network.response.IntegralRecord getInfo() {
        return mInfo;
    }
    public abstract void setGoods(@Nullable com.greendao.dblib.bean.ShopDetelInfo goods);
    @Nullable
    public com.greendao.dblib.bean.ShopDetelInfo getGoods() {
        return mGoods;
    }
    /**
     * Uses the default component; with attachToRoot true, the inflated view is added to root,
     * following LayoutInflater's rules.
     */
    @NonNull
    public static DialogIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // DataBindingUtil inflates R.layout.dialog_integral_details and returns the binding for
        // it; the cast holds as long as that layout binds to this class.
        return (DialogIntegralDetailsBinding)DataBindingUtil.<DialogIntegralDetailsBinding>inflate(inflater, R.layout.dialog_integral_details, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    @NonNull
    public static DialogIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogIntegralDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return (DialogIntegralDetailsBinding)DataBindingUtil.<DialogIntegralDetailsBinding>inflate(inflater, R.layout.dialog_integral_details, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DialogIntegralDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogIntegralDetailsBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // Delegates to ViewDataBinding.bind with this layout id, which selects the binding class
        // registered for that layout.
        return (DialogIntegralDetailsBinding)bind(component, view, R.layout.dialog_integral_details);
    }
}
