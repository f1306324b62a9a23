/*
 * Binding for dialog_notice_tips that holds both views plus one bindable String, mContent.
 * mContent is the only value the layout shows through data binding. Callers change it through the
 * abstract setContent, which the subclass implements so that the tvContent text follows it on the
 * next rebind. getContent simply returns the last value stored. The static factories inflate or
 * bind R.layout.dialog_notice_tips through DataBindingUtil, using the default component when none
 * is given.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

/**
 * Binding for R.layout.dialog_notice_tips: a notice text and its confirm button.
 */
public abstract class DialogNoticeTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSure;

    /**
     * Starts as null. It is written only by setContent and read by getContent and by the
     * subclass's rebind.
     */
    @Bindable
    protected String mContent;

    protected DialogNoticeTipsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvSure = tvSure;
    }

    /**
     * Implementations must store the value and schedule a rebind. Null is allowed.
     */
    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getContent() {
        return mContent;
    }

    @NonNull
    public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding registered for
        // dialog_notice_tips.
        return (DialogNoticeTipsBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_notice_tips, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, leaving the caller to attach getRoot().
        return (DialogNoticeTipsBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_notice_tips, null, false, component);
    }

    public static DialogNoticeTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogNoticeTipsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from dialog_notice_tips for the cast to hold.
        return (DialogNoticeTipsBinding) bind(component, view, R.layout.dialog_notice_tips);
    }
}
