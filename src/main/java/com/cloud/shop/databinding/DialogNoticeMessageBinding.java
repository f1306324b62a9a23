/*
 * Gives typed access to the pay notice layout: a tips container and two texts for the amount and
 * the content. The subclass finds these views and passes them to the protected constructor, which
 * keeps them in public final fields. The inflate overloads all call DataBindingUtil.inflate with
 * R.layout.dialog_notice_message. They use the default component when none is given, and inflate
 * detached when no parent is passed. bind wraps a view that already exists.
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
 * Binding for R.layout.dialog_notice_message: the customer-side pay notice. It declares no variables.
 */
public abstract class DialogNoticeMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llPayTips;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView contentText;

    /**
     * Stores each view once. The local field count goes unchanged to ViewDataBinding.
     */
    protected DialogNoticeMessageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llPayTips, TextView amountText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llPayTips = llPayTips;
        this.amountText = amountText;
        this.contentText = contentText;
    }

    @NonNull
    public static DialogNoticeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // DataBindingUtil builds the binding registered for dialog_notice_message, so the cast
        // holds. attachToRoot decides whether root receives the view.
        return (DialogNoticeMessageBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_notice_message, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNoticeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attachment. The caller places getRoot() itself, for example as a
        // dialog's content.
        return (DialogNoticeMessageBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_notice_message, null, false, component);
    }

    public static DialogNoticeMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNoticeMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from dialog_notice_message for the cast to hold.
        return (DialogNoticeMessageBinding) bind(component, view, R.layout.dialog_notice_message);
    }
}
