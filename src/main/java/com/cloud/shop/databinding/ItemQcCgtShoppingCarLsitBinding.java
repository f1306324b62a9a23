/*
 * Gives typed access to eleven views of the item_qc_cgt_shopping_car_lsit layout, including a
 * QCNumEditText for the order quantity, and static factories that inflate or bind that layout. The
 * inflate overloads all end in DataBindingUtil.inflate with this one layout id. The shorter
 * overloads supply the default component and, when no parent is given, a null root with
 * attachToRoot false. A subclass locates the views and passes them to the protected constructor.
 * The class has no bindable variables, so callers fill the row through the view fields.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.cloud.shop.R;

public abstract class ItemQcCgtShoppingCarLsitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  /**
   * Its layout id is limit_num, unlike the camel-case ids of the other views here.
   */
  @NonNull
  public final TextView limitNum;

  /**
   * A ConstraintLayout, not a TextView, so only layout-level calls apply to it.
   */
  @NonNull
  public final ConstraintLayout llFront;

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

  /**
   * A QCNumEditText rather than a plain TextView, so the field can only be used through the API of
   * that class.
   */
  @NonNull
  public final QCNumEditText tvOrderNum;

  @NonNull
  public final TextView tvOrdinal;

  @NonNull
  public final TextView tvRtlPrice;

  /**
   * Each view is stored exactly as passed. A subclass must pass them in this parameter order,
   * which differs from their slot order in the layout.
   */
  protected ItemQcCgtShoppingCarLsitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, TextView limitNum, ConstraintLayout llFront,
      TextView tvBarcode, TextView tvCgtTag, TextView tvCstPrice, TextView tvDemand, TextView tvName,
      QCNumEditText tvOrderNum, TextView tvOrdinal, TextView tvRtlPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.limitNum = limitNum;
    this.llFront = llFront;
    this.tvBarcode = tvBarcode;
    this.tvCgtTag = tvCgtTag;
    this.tvCstPrice = tvCstPrice;
    this.tvDemand = tvDemand;
    this.tvName = tvName;
    this.tvOrderNum = tvOrderNum;
    this.tvOrdinal = tvOrdinal;
    this.tvRtlPrice = tvRtlPrice;
  }

  @NonNull
  public static ItemQcCgtShoppingCarLsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the row is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQcCgtShoppingCarLsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemQcCgtShoppingCarLsitBinding>inflate(inflater, R.layout.item_qc_cgt_shopping_car_lsit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQcCgtShoppingCarLsitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parented form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQcCgtShoppingCarLsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false, so the inflated root is detached and gets no parent
    // layout parameters.
    return DataBindingUtil.<ItemQcCgtShoppingCarLsitBinding>inflate(inflater, R.layout.item_qc_cgt_shopping_car_lsit, null, false, component);
  }

  public static ItemQcCgtShoppingCarLsitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQcCgtShoppingCarLsitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the binding to create, and the result is cast to this type. The view
    // therefore has to come from item_qc_cgt_shopping_car_lsit.
    return (ItemQcCgtShoppingCarLsitBinding) bind(component, view, R.layout.item_qc_cgt_shopping_car_lsit);
  }
}
