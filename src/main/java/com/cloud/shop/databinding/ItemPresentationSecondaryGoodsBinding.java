/*
 * Exposes four TextViews from R.layout.item_presentation_secondary_goods as final public fields:
 * tvIndex, tvName, tvNum and tvPrice. The concrete subclass finds them in the inflated tree and
 * hands them to the protected constructor in that order. The static inflate overloads default the
 * component and delegate to DataBindingUtil.inflate, while bind wraps a view that already exists.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

/**
 * Binding for R.layout.item_presentation_secondary_goods: one cart line on the customer display. It declares no variables.
 */
public abstract class ItemPresentationSecondaryGoodsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPrice;

    /**
     * The argument order is fixed, and the subclass relies on it when it passes bindings[1]
     * through bindings[4].
     */
    protected ItemPresentationSecondaryGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvIndex, TextView tvName, TextView tvNum, TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndex = tvIndex;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static ItemPresentationSecondaryGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPresentationSecondaryGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // DataBindingUtil builds the subclass for this layout id, and the cast narrows its result
        // to this type.
        return (ItemPresentationSecondaryGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.item_presentation_secondary_goods, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPresentationSecondaryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPresentationSecondaryGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the view comes back unattached and without parent layout params.
        return (ItemPresentationSecondaryGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.item_presentation_secondary_goods, null, false, component);
    }

    public static ItemPresentationSecondaryGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPresentationSecondaryGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemPresentationSecondaryGoodsBinding) bind(component, view, R.layout.item_presentation_secondary_goods);
    }
}
