/*
 * Base binding that exposes the layout's consItem container and tvName text view to callers and
 * declares no bindable variable, so the row's text is set on tvName directly. The inflate
 * overloads call DataBindingUtil with item_cgt_area, using the default component when none is
 * given, and bind attaches to an already inflated view of that layout. The concrete subclass
 * locates both views and passes them to the protected constructor.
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
 * Binding for item_cgt_area, a row of the mall's left rail.
 */
public abstract class ItemCgtAreaBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout consItem;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * localFieldCount is the number of observable fields the subclass watches; it passes zero.
     */
    protected ItemCgtAreaBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout consItem
        , android.widget.TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.consItem = consItem;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemCgtAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCgtAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemCgtAreaBinding>inflate(inflater, R.layout.item_cgt_area, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCgtAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent the root is inflated detached, and the caller must add it to a container.
     */
    @NonNull
    public static ItemCgtAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemCgtAreaBinding>inflate(inflater, R.layout.item_cgt_area, null, false, component);
    }

    public static ItemCgtAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCgtAreaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemCgtAreaBinding) bind(component, view, R.layout.item_cgt_area);
    }
}
