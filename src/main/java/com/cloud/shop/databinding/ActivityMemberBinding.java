/*
 * Declares the typed view handle for activity_member. It exposes the included title bar as its own
 * CommonTitleBarBinding, plus a RecyclerView and a FrameLayout. The static inflate overloads end
 * in DataBindingUtil with this layout id and fill in the default component when none is given.
 * bind wraps an already inflated root. The concrete subclass wires the fields and forwards
 * invalidation, lifecycle and rebinds to the header binding.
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
 * Binding for activity_member: the title bar, the page tabs and the page container.
 */
public abstract class ActivityMemberBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view; its own views are reached through it.
     */
    @NonNull
    public final com.cloud.shop.databinding.CommonTitleBarBinding header;

    /**
     * Container view with id reports_container.
     */
    @NonNull
    public final android.widget.FrameLayout reportsContainer;

    /**
     * RecyclerView with id rv_mess_type.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMessType;

    protected ActivityMemberBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.cloud.shop.databinding.CommonTitleBarBinding header
        , android.widget.FrameLayout reportsContainer
        , androidx.recyclerview.widget.RecyclerView rvMessType) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.reportsContainer = reportsContainer;
        this.rvMessType = rvMessType;
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false the view is returned detached, and root only supplies layout
        // params.
        return DataBindingUtil.<ActivityMemberBinding>inflate(inflater, R.layout.activity_member, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the view comes back detached.
        return DataBindingUtil.<ActivityMemberBinding>inflate(inflater, R.layout.activity_member, null, false, component);
    }

    public static ActivityMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of an activity_member layout.
        return (ActivityMemberBinding) bind(component, view, R.layout.activity_member);
    }
}
