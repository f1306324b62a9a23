/*
 * Gives typed access to ten views of the item_qc_cgt_order_list layout and static factories that
 * inflate that layout or bind it to an existing view. Every inflate overload ends in
 * DataBindingUtil.inflate with the same layout id. The shorter overloads fill in the default
 * component, and the parentless ones also pass a null parent and attachToRoot false. A subclass
 * finds the views in the inflated tree and hands them to the protected constructor. The class
 * declares no bindable variables, so callers set the row's content through the view fields
 * directly.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class ItemQcCgtOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as ConstraintLayout rather than TextView, so text setters cannot be called on it; the
   * three numbered fields that follow are separate views.
   */
  @NonNull
  public final ConstraintLayout tvOperate;

  @NonNull
  public final TextView tvOperate1;

  @NonNull
  public final TextView tvOperate2;

  @NonNull
  public final TextView tvOperate3;

  @NonNull
  public final TextView tvOrderDetails;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotal;

  /**
   * Each view argument is stored as passed. A subclass must supply them in this parameter order,
   * which is not the order the views take in the layout. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ItemQcCgtOrderListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvAmt, TextView tvDate, ConstraintLayout tvOperate,
      TextView tvOperate1, TextView tvOperate2, TextView tvOperate3, TextView tvOrderDetails,
      TextView tvOrderNo, TextView tvState, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmt = tvAmt;
    this.tvDate = tvDate;
    this.tvOperate = tvOperate;
    this.tvOperate1 = tvOperate1;
    this.tvOperate2 = tvOperate2;
    this.tvOperate3 = tvOperate3;
    this.tvOrderDetails = tvOrderDetails;
    this.tvOrderNo = tvOrderNo;
    this.tvState = tvState;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static ItemQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated row is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemQcCgtOrderListBinding>inflate(inflater, R.layout.item_qc_cgt_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parented form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQcCgtOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false, so the root view gets no parent layout parameters and is
    // not attached anywhere.
    return DataBindingUtil.<ItemQcCgtOrderListBinding>inflate(inflater, R.layout.item_qc_cgt_order_list, null, false, component);
  }

  public static ItemQcCgtOrderListBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQcCgtOrderListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id picks the binding to create for view, and the result is cast to this type. The
    // view therefore has to come from item_qc_cgt_order_list.
    return (ItemQcCgtOrderListBinding) bind(component, view, R.layout.item_qc_cgt_order_list);
  }
}
