/*
 * Gives typed access to the QR code dialog layout: four views fixed when the binding is built, and
 * one bindable string, the code. Callers get an instance through inflate or bind, which go through
 * DataBindingUtil with R.layout.dialog_qrcode and cast the result. DialogQrcodeBindingImpl
 * supplies setCode and turns each new code into the image shown in ivQrCode on its next binding
 * pass.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

/**
 * Binding for R.layout.dialog_qrcode: a titled QR code; the code variable is drawn by the qrCode adapter.
 */
public abstract class DialogQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LinearLayout llQrCode;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the last value given to setCode. The subclass reads it during each binding pass, and
     * getCode returns it unchanged, so it stays null until a code is set.
     */
    @Bindable
    protected String mCode;

    /**
     * Protected so that only the subclass builds it. The views arrive already found in the
     * inflated tree, in the same order as slots 1 to 4 of the subclass's id map, and are kept for
     * the life of the binding.
     */
    protected DialogQrcodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivDelete, LinearLayout llQrCode, ImageView ivQrCode, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.llQrCode = llQrCode;
        this.ivQrCode = ivQrCode;
        this.tvTitle = tvTitle;
    }

    public abstract void setCode(@Nullable String code);

    @Nullable
    public String getCode() {
        return mCode;
    }

    @NonNull
    public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set through DataBindingUtil, so any binding adapters
        // registered there also apply to this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // Passing a parent lets the root's layout params be resolved against it even when
        // attachToRoot is false. Only with attachToRoot true is the new tree added to that parent.
        return (DialogQrcodeBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and attachToRoot false, the root's layout params from the XML are not
        // applied until the caller adds the returned view to a container, as a dialog does.
        return (DialogQrcodeBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode, null, false, component);
    }

    public static DialogQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogQrcodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes that view is the root of a tree inflated from dialog_qrcode, since that
        // layout id is what the lookup is keyed on.
        return (DialogQrcodeBinding) bind(component, view, R.layout.dialog_qrcode);
    }
}
