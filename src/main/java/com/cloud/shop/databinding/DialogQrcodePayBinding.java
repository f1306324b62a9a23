/*
 * Gives typed access to the pay QR code dialog: four views fixed at construction and two bindable
 * values, the code and the isSupportBoth switch. The inflate and bind factories load or adopt
 * R.layout.dialog_qrcode_pay through DataBindingUtil and cast the result.
 * DialogQrcodePayBindingImpl implements both setters and applies them to ivQrCode and
 * tvSupportBoth on its binding pass. No variable feeds amountText here; its text comes from the
 * layout or from direct calls on that field.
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
 * Binding for R.layout.dialog_qrcode_pay: the pay QR code with its amount; isSupportBoth shows the note that either wallet may scan it.
 */
public abstract class DialogQrcodePayBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llQrPayCode;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvSupportBoth;

    /**
     * Holds the value passed to setCode. The subclass's binding pass reads it, and it is null
     * until the first setCode call.
     */
    @Bindable
    protected String mCode;

    /**
     * Defaults to false. The first binding pass therefore sets tvSupportBoth's visibility from
     * false unless setIsSupportBoth was called before that pass.
     */
    @Bindable
    protected boolean mIsSupportBoth;

    /**
     * The view arguments follow slots 1 to 4 of the subclass's id map, in that order.
     */
    protected DialogQrcodePayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llQrPayCode, TextView amountText, ImageView ivQrCode, TextView tvSupportBoth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llQrPayCode = llQrPayCode;
        this.amountText = amountText;
        this.ivQrCode = ivQrCode;
        this.tvSupportBoth = tvSupportBoth;
    }

    public abstract void setCode(@Nullable String code);

    @Nullable
    public String getCode() {
        return mCode;
    }

    public abstract void setIsSupportBoth(boolean isSupportBoth);

    @Nullable
    public boolean getIsSupportBoth() {
        return mIsSupportBoth;
    }

    @NonNull
    public static DialogQrcodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, so binding adapters registered
        // there take part in this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogQrcodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // With a parent given, the root's layout params are resolved against it. The tree is added
        // to that parent only when attachToRoot is true.
        return (DialogQrcodePayBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode_pay, root, attachToRoot, component);
    }

    @NonNull
    public static DialogQrcodePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogQrcodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the XML layout params of the root are not applied until the
        // view is placed in a container.
        return (DialogQrcodePayBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_qrcode_pay, null, false, component);
    }

    public static DialogQrcodePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogQrcodePayBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on view being the root of a dialog_qrcode_pay inflation, since the
        // lookup is keyed on that layout id.
        return (DialogQrcodePayBinding) bind(component, view, R.layout.dialog_qrcode_pay);
    }
}
