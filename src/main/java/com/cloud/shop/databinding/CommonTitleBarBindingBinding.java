/*
 * Gives typed access to the two views of R.layout.common_title_bar_binding through public final
 * fields. A subclass fills these through the protected constructor after finding the views by id.
 * The inflate overloads all end in DataBindingUtil.inflate with this layout id. When no component
 * is passed they use DataBindingUtil.getDefaultComponent(), and when no parent is given they pass
 * null and false. bind covers views that were inflated some other way.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

/**
 * Abstract binding for the common_title_bar_binding layout: the back area and the title. It declares no variables.
 */
public abstract class CommonTitleBarBindingBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLeft;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stores the views the subclass found. Neither reference changes afterwards, and the local
     * field count goes unchanged to ViewDataBinding.
     */
    protected CommonTitleBarBindingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,LinearLayout headerLeft, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this. headerLeft  = headerLeft;
        this. tvTitle  = tvTitle;
    }
    @NonNull
    public static CommonTitleBarBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBarBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // DataBindingUtil builds the binding registered for common_title_bar_binding, so the cast
        // holds. With attachToRoot false, root only lends layout parameters.
        return (CommonTitleBarBindingBinding)DataBindingUtil.inflate(inflater, R.layout.common_title_bar_binding, root, attachToRoot, component);
    }
    @NonNull
    public static CommonTitleBarBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBarBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attachment, so the caller must add getRoot() to a container.
        return (CommonTitleBarBindingBinding)DataBindingUtil.inflate(inflater, R.layout.common_title_bar_binding, null, false, component);
    }

    public static CommonTitleBarBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CommonTitleBarBindingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects a view inflated from common_title_bar_binding. The cast relies on that.
        return (CommonTitleBarBindingBinding)bind(component, view,  R.layout.common_title_bar_binding);
    }
}
