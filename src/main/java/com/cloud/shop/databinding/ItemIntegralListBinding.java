/*
 * Base binding for item_integral_list: it exposes the row container and six TextViews by id and
 * holds one bindable IntegralRecord that the subclass turns into the row's text. Callers either
 * inflate a new row or bind an existing view through the static overloads, which all call
 * DataBindingUtil with the item_integral_list layout id and use the default component when none is
 * given. setInfo is left to the subclass, which stores mInfo, flags it dirty and schedules a
 * rebind, while getInfo returns the last value, possibly null.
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
 * Binding for item_integral_list, a row of the points-exchange records.
 */
public abstract class ItemIntegralListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout consItem;

    @NonNull
    public final android.widget.TextView tvCardNo;

    @NonNull
    public final android.widget.TextView tvDetails;

    @NonNull
    public final android.widget.TextView tvId;

    @NonNull
    public final android.widget.TextView tvIntegral;

    @NonNull
    public final android.widget.TextView tvOrderState;

    @NonNull
    public final android.widget.TextView tvOrderTime;

    /**
     * Written only by the subclass's setInfo and read by its executeBindings; a null value makes
     * the next pass push null text to the bound views.
     */
    @Bindable
    protected com.torvolia.unionpay.network.response.IntegralRecord mInfo;

    /**
     * Receives views the subclass has already located, in this parameter order; localFieldCount
     * counts observable fields and is passed as zero.
     */
    protected ItemIntegralListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout consItem
        , android.widget.TextView tvCardNo
        , android.widget.TextView tvDetails
        , android.widget.TextView tvId
        , android.widget.TextView tvIntegral
        , android.widget.TextView tvOrderState
        , android.widget.TextView tvOrderTime) {
        super(bindingComponent, root, localFieldCount);
        this.consItem = consItem;
        this.tvCardNo = tvCardNo;
        this.tvDetails = tvDetails;
        this.tvId = tvId;
        this.tvIntegral = tvIntegral;
        this.tvOrderState = tvOrderState;
        this.tvOrderTime = tvOrderTime;
    }

    /**
     * The subclass's implementation also requests a rebind, since the views are only refreshed
     * when executeBindings runs.
     */
    public abstract void setInfo(@Nullable com.torvolia.unionpay.network.response.IntegralRecord info);

    @Nullable
    public com.torvolia.unionpay.network.response.IntegralRecord getInfo() {
        return mInfo;
    }

    @NonNull
    public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemIntegralListBinding>inflate(inflater, R.layout.item_integral_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, so the caller adds the returned root
     * itself.
     */
    @NonNull
    public static ItemIntegralListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemIntegralListBinding>inflate(inflater, R.layout.item_integral_list, null, false, component);
    }

    public static ItemIntegralListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemIntegralListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemIntegralListBinding) bind(component, view, R.layout.item_integral_list);
    }
}
