/*
 * Declares the typed view handle for activity_my_gigarette_integral. It exposes a FrameLayout and
 * the included title bar as a nested CommonTitleBarBinding. The inflate overloads all end in
 * DataBindingUtil with this layout id, using the default component where none is passed. bind
 * wraps a view already inflated from this layout. The concrete subclass builds the instance and
 * keeps the title binding in step with this one.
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
 * Binding for activity_my_gigarette_integral: a title bar above the score page.
 */
public abstract class ActivityMyGigaretteIntegralBinding extends ViewDataBinding {
    /**
     * Container view with id fl_container.
     */
    @NonNull
    public final android.widget.FrameLayout flContainer;

    /**
     * Nested binding for the included common_title_bar, not a view.
     */
    @NonNull
    public final com.cloud.shop.databinding.CommonTitleBarBinding title;

    protected ActivityMyGigaretteIntegralBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flContainer
        , com.cloud.shop.databinding.CommonTitleBarBinding title) {
        // localFieldCount sets how many observable fields the subclass tracks; the fields below
        // are assigned once.
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.title = title;
    }

    @NonNull
    public static ActivityMyGigaretteIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGigaretteIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false the view is returned unattached, and root is used only for
        // layout params.
        return DataBindingUtil.<ActivityMyGigaretteIntegralBinding>inflate(inflater, R.layout.activity_my_gigarette_integral, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyGigaretteIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGigaretteIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent, so the view comes back detached.
        return DataBindingUtil.<ActivityMyGigaretteIntegralBinding>inflate(inflater, R.layout.activity_my_gigarette_integral, null, false, component);
    }

    public static ActivityMyGigaretteIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyGigaretteIntegralBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of this layout.
        return (ActivityMyGigaretteIntegralBinding) bind(component, view, R.layout.activity_my_gigarette_integral);
    }
}
