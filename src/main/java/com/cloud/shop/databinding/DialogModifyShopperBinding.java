/*
 * Holds the views of the dialog_modify_shopper layout: two password inputs and a row with cancel
 * and confirm actions. All of them are set once through the protected constructor. The static
 * factories ask DataBindingUtil for this layout, either inflating it or wrapping an existing view.
 * Missing components default to DataBindingUtil.getDefaultComponent(). The parentless overloads
 * inflate detached, so the caller must attach getRoot().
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
 * Binding for dialog_modify_shopper, the salesperson password dialog.
 */
public abstract class DialogModifyShopperBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout consOperate;

    @NonNull
    public final android.widget.EditText etPwd;

    @NonNull
    public final android.widget.EditText etPwdConfirm;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvSure;

    /**
     * The view arguments come from the subclass already cast. Their order here is
     * consistentOperate first, which differs from their id order in the layout mapping.
     */
    protected DialogModifyShopperBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout consOperate
        , android.widget.EditText etPwd
        , android.widget.EditText etPwdConfirm
        , android.widget.TextView tvCancel
        , android.widget.TextView tvSure) {
        super(bindingComponent, root, localFieldCount);
        this.consOperate = consOperate;
        this.etPwd = etPwd;
        this.etPwdConfirm = etPwdConfirm;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @NonNull
    public static DialogModifyShopperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogModifyShopperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The explicit type argument lets DataBindingUtil's generic return be used without a cast.
        // attachToRoot decides whether root receives the view or only supplies layout parameters.
        return DataBindingUtil.<DialogModifyShopperBinding>inflate(inflater, R.layout.dialog_modify_shopper, root, attachToRoot, component);
    }

    @NonNull
    public static DialogModifyShopperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogModifyShopperBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // null root and false: the view is inflated without a parent.
        return DataBindingUtil.<DialogModifyShopperBinding>inflate(inflater, R.layout.dialog_modify_shopper, null, false, component);
    }

    public static DialogModifyShopperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogModifyShopperBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view inflated from dialog_modify_shopper. The cast relies on the view coming
        // from that layout.
        return (DialogModifyShopperBinding) bind(component, view, R.layout.dialog_modify_shopper);
    }
}
