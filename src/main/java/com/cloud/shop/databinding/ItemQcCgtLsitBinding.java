/*
 * Exposes ten views of R.layout.item_qc_cgt_lsit as final public fields: a LinearLayout, eight
 * TextViews and tvDemand, whose type is a custom number edit widget. The subclass pulls each view
 * from the mapped array and passes all ten to the protected constructor in parameter order, which
 * is alphabetical rather than slot order. Inflating and binding an existing view both go through
 * DataBindingUtil and ViewDataBinding with the layout id, and the overloads without a component
 * use the default one.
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
 * Binding for item_qc_cgt_lsit, a mall row; tvDemand is the stepper.
 */
public abstract class ItemQcCgtLsitBinding extends ViewDataBinding {
    /**
     * Typed as LinearLayout, so the view with id cons_item must be one or the cast in the subclass
     * fails.
     */
    @NonNull
    public final android.widget.LinearLayout consItem;

    @NonNull
    public final android.widget.TextView limitNum;

    @NonNull
    public final android.widget.TextView tvBarcode;

    @NonNull
    public final android.widget.TextView tvCgtTag;

    @NonNull
    public final android.widget.TextView tvCstPrice;

    /**
     * Its type comes from outside android.widget, and the subclass casts bindings[10] to it.
     */
    @NonNull
    public final com.torvolia.unionpay.widget.mall.QCNumEditText tvDemand;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvOrderNum;

    @NonNull
    public final android.widget.TextView tvOrdinal;

    @NonNull
    public final android.widget.TextView tvRtlPrice;

    /**
     * Parameters follow the field names in alphabetical order, and the subclass reorders its array
     * slots to match; for example, limitNum receives bindings[8].
     */
    protected ItemQcCgtLsitBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout consItem
        , android.widget.TextView limitNum
        , android.widget.TextView tvBarcode
        , android.widget.TextView tvCgtTag
        , android.widget.TextView tvCstPrice
        , com.torvolia.unionpay.widget.mall.QCNumEditText tvDemand
        , android.widget.TextView tvName
        , android.widget.TextView tvOrderNum
        , android.widget.TextView tvOrdinal
        , android.widget.TextView tvRtlPrice) {
        super(bindingComponent, root, localFieldCount);
        this.consItem = consItem;
        this.limitNum = limitNum;
        this.tvBarcode = tvBarcode;
        this.tvCgtTag = tvCgtTag;
        this.tvCstPrice = tvCstPrice;
        this.tvDemand = tvDemand;
        this.tvName = tvName;
        this.tvOrderNum = tvOrderNum;
        this.tvOrdinal = tvOrdinal;
        this.tvRtlPrice = tvRtlPrice;
    }

    @NonNull
    public static ItemQcCgtLsitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQcCgtLsitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the new view is added to root; when false, root only supplies
        // layout params.
        return DataBindingUtil.<ItemQcCgtLsitBinding>inflate(inflater, R.layout.item_qc_cgt_lsit, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQcCgtLsitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQcCgtLsitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the returned view is detached and gets no parent layout params.
        return DataBindingUtil.<ItemQcCgtLsitBinding>inflate(inflater, R.layout.item_qc_cgt_lsit, null, false, component);
    }

    public static ItemQcCgtLsitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemQcCgtLsitBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemQcCgtLsitBinding) bind(component, view, R.layout.item_qc_cgt_lsit);
    }
}
