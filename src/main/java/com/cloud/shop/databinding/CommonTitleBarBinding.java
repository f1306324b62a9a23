/*
 * Exposes the title bar's views as public final fields, set once by a subclass that has already
 * found them in the inflated tree. The static factories all end in DataBindingUtil.inflate or bind
 * with R.layout.common_title_bar. When no component is passed they supply
 * DataBindingUtil.getDefaultComponent(). The parentless inflate overloads pass a null root and
 * false, so the caller places getRoot() itself. Callers then work with the fields directly instead
 * of calling findViewById.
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
 * Abstract binding for the common_title_bar layout: the back area and the title. It declares no variables.
 */
public abstract class CommonTitleBarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLeft;
    @NonNull
    public final android.widget.ImageView ivLeft;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    /**
     * The view arguments arrive already cast by the subclass, in this parameter order rather than
     * in id order.
     */
    protected CommonTitleBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,LinearLayout headerLeft, android.widget.ImageView ivLeft, TextView tvBack, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this. headerLeft  = headerLeft;
        this. ivLeft  = ivLeft;
        this. tvBack  = tvBack;
        this. tvTitle  = tvTitle;
    }
    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // DataBindingUtil returns the binding class registered for common_title_bar, which makes
        // the cast hold. attachToRoot decides whether the new view is added to root or root only
        // lends layout parameters.
        return (CommonTitleBarBinding)DataBindingUtil.inflate(inflater, R.layout.common_title_bar, root, attachToRoot, component);
    }
    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached. The returned root has no parent until the caller adds it.
        return (CommonTitleBarBinding)DataBindingUtil.inflate(inflater, R.layout.common_title_bar, null, false, component);
    }

    public static CommonTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CommonTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated common_title_bar view. The cast relies on the view coming from
        // that layout.
        return (CommonTitleBarBinding)bind(component, view,  R.layout.common_title_bar);
    }
}
