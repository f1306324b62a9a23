/*
 * Gives typed access to the reservation order dialog: eight views fixed at construction and two
 * bindable inputs, a ReservationOrderInfo and the isHintType switch. The subclass implements both
 * setters. On its binding pass it copies the order's shop name, customer mobile, delivery time and
 * total price into the four TextViews, with isHintType choosing which mobile getter is used. The
 * two Buttons, llReservation and tvCancelReservation get nothing from binding. The factories load
 * or adopt R.layout.dialog_reservation_order through DataBindingUtil and cast the result.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;
import com.torvolia.unionpay.bean.ReservationOrderInfo;

/**
 * Binding for R.layout.dialog_reservation_order: the reservation order; isHintType shows the mobile masked.
 */
public abstract class DialogReservationOrderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llReservation;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvCustomerMobile;

    @NonNull
    public final TextView tvDeliveryTime;

    @NonNull
    public final TextView tvTotalPrice;

    @NonNull
    public final Button btnAffirmReservation;

    @NonNull
    public final Button btnCancelReservation;

    @NonNull
    public final TextView tvCancelReservation;

    /**
     * Kept as a reference, not observed, because the local field count is 0. Changing the object's
     * values later shows up only after another pass is requested, for example by calling
     * setOrderInfo again.
     */
    @Bindable
    protected ReservationOrderInfo mOrderInfo;

    /**
     * Defaults to false. Until setIsHintType(true) is called, the mobile text comes from
     * getDecodeCustomerMobile.
     */
    @Bindable
    protected boolean mIsHintType;

    /**
     * The eight view arguments follow slots 1 to 8 of the subclass's id map. Reordering either one
     * breaks the casts in the subclass.
     */
    protected DialogReservationOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llReservation, TextView tvShopName, TextView tvCustomerMobile, TextView tvDeliveryTime, TextView tvTotalPrice, Button btnAffirmReservation, Button btnCancelReservation, TextView tvCancelReservation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llReservation = llReservation;
        this.tvShopName = tvShopName;
        this.tvCustomerMobile = tvCustomerMobile;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvTotalPrice = tvTotalPrice;
        this.btnAffirmReservation = btnAffirmReservation;
        this.btnCancelReservation = btnCancelReservation;
        this.tvCancelReservation = tvCancelReservation;
    }

    public abstract void setOrderInfo(@Nullable ReservationOrderInfo orderInfo);

    @Nullable
    public ReservationOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public abstract void setIsHintType(boolean isHintType);

    @Nullable
    public boolean getIsHintType() {
        return mIsHintType;
    }

    @NonNull
    public static DialogReservationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, so adapters registered there
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReservationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        // A given parent resolves the root's layout params. The tree joins that parent only when
        // attachToRoot is true.
        return (DialogReservationOrderBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_reservation_order, root, attachToRoot, component);
    }

    @NonNull
    public static DialogReservationOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReservationOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root's XML layout params wait until the dialog places the view.
        return (DialogReservationOrderBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_reservation_order, null, false, component);
    }

    public static DialogReservationOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogReservationOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast relies on view being the root of a dialog_reservation_order inflation.
        return (DialogReservationOrderBinding) bind(component, view, R.layout.dialog_reservation_order);
    }
}
