/*
 * Holds typed references to the twelve id-bearing views of the item_shopping_car_replenished
 * layout. Static factories either inflate that layout or attach to a view already inflated from
 * it. All four inflate overloads and both bind overloads resolve through DataBindingUtil, which
 * constructs the concrete subclass. That subclass passes the views it finds in the tree to the
 * protected constructor. The class declares no variable, getter or setter, so callers use it only
 * to reach the views.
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

import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.cloud.shop.R;

public abstract class ItemShoppingCarReplenishedBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout inside the item, not the item's root; the subclass keeps the root in a
   * separate field.
   */
  @NonNull
  public final ConstraintLayout cons;

  /**
   * Java field for the view with id limit_num; the underscore name becomes camel case here.
   */
  @NonNull
  public final TextView limitNum;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCgtTag;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCstPrice;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as the custom QCNumEditText rather than a plain TextView, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final QCNumEditText tvOrderNumber;

  @NonNull
  public final TextView tvOrdinal;

  @NonNull
  public final TextView tvReplenished;

  @NonNull
  public final TextView tvRtlPrice;

  @NonNull
  public final View viewOperate;

  /**
   * Parameter order must match the order in which the subclass pulls entries out of its bindings
   * array. A swap would assign the wrong view to a field or fail the cast for tvOrderNumber.
   */
  protected ItemShoppingCarReplenishedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cons, TextView limitNum, TextView tvBarcode,
      TextView tvCgtTag, TextView tvClear, TextView tvCstPrice, TextView tvName,
      QCNumEditText tvOrderNumber, TextView tvOrdinal, TextView tvReplenished, TextView tvRtlPrice,
      View viewOperate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cons = cons;
    this.limitNum = limitNum;
    this.tvBarcode = tvBarcode;
    this.tvCgtTag = tvCgtTag;
    this.tvClear = tvClear;
    this.tvCstPrice = tvCstPrice;
    this.tvName = tvName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrdinal = tvOrdinal;
    this.tvReplenished = tvReplenished;
    this.tvRtlPrice = tvRtlPrice;
    this.viewOperate = viewOperate;
  }

  @NonNull
  public static ItemShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a root with attachToRoot false uses the parent only for layout params and leaves
   * adding the view to the caller.
   */
  @NonNull
  public static ItemShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemShoppingCarReplenishedBinding) DataBindingUtil.inflate(inflater, R.layout.item_shopping_car_replenished, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShoppingCarReplenishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated root has no layout params from a container.
    return (ItemShoppingCarReplenishedBinding) DataBindingUtil.inflate(inflater, R.layout.item_shopping_car_replenished, null, false, bindingComponent);
  }

  public static ItemShoppingCarReplenishedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShoppingCarReplenishedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Looks up or builds the binding for a view already inflated from
    // item_shopping_car_replenished; the layout id selects the binding class.
    return (ItemShoppingCarReplenishedBinding)bind(bindingComponent, view, R.layout.item_shopping_car_replenished);
  }
}
