/*
 * Binds one order-detail row of the item_qc_order_details layout. It exposes ten views and a
 * single bindable property holding a QCCgtOrderDetails.OrderItem. The static inflate and bind
 * factories all go through DataBindingUtil with this layout id, and the short forms add the
 * default component and a null, unattached parent. The subclass implements setInfo, which stores
 * the item in mInfo and schedules a rebind. getInfo reads the same field back.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.bean.QCCgtOrderDetails;
import com.cloud.shop.R;

public abstract class ItemQcOrderDetailsBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout, so only layout-level calls apply to it.
   */
  @NonNull
  public final ConstraintLayout consListHeader;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCgtTag;

  @NonNull
  public final TextView tvCstPrice;

  @NonNull
  public final TextView tvDemand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrdinal;

  @NonNull
  public final TextView tvRtlPrice;

  /**
   * Shared with the subclass: setInfo writes it and the binding pass reads it. It stays null until
   * setInfo is called.
   */
  @Bindable
  protected QCCgtOrderDetails.OrderItem mInfo;

  /**
   * Views are stored as passed, and the subclass must supply them in this parameter order, which
   * does not match their slot order.
   */
  protected ItemQcOrderDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout consListHeader, TextView tvAmt, TextView tvBarcode,
      TextView tvCgtTag, TextView tvCstPrice, TextView tvDemand, TextView tvName,
      TextView tvOrderNum, TextView tvOrdinal, TextView tvRtlPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consListHeader = consListHeader;
    this.tvAmt = tvAmt;
    this.tvBarcode = tvBarcode;
    this.tvCgtTag = tvCgtTag;
    this.tvCstPrice = tvCstPrice;
    this.tvDemand = tvDemand;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvOrdinal = tvOrdinal;
    this.tvRtlPrice = tvRtlPrice;
  }

  /**
   * The subclass stores the item and requests a rebind. Passing null is allowed.
   */
  public abstract void setInfo(@Nullable QCCgtOrderDetails.OrderItem info);

  @Nullable
  public QCCgtOrderDetails.OrderItem getInfo() {
    // Returns whatever setInfo last stored, or null.
    return mInfo;
  }

  @NonNull
  public static ItemQcOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the row is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQcOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemQcOrderDetailsBinding>inflate(inflater, R.layout.item_qc_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQcOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQcOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false, so the root is detached and has no parent layout
    // parameters.
    return DataBindingUtil.<ItemQcOrderDetailsBinding>inflate(inflater, R.layout.item_qc_order_details, null, false, component);
  }

  public static ItemQcOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQcOrderDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the binding to create, and the result is cast to this type. The view
    // therefore has to come from item_qc_order_details.
    return (ItemQcOrderDetailsBinding) bind(component, view, R.layout.item_qc_order_details);
  }
}
