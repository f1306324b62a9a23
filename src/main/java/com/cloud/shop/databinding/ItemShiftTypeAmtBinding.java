/*
 * Holds typed references to the views of the item_shift_type_amt layout and one
 * TypeStatisticsResponse variable. Static factories either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in DataBindingUtil, which builds the concrete
 * subclass. That subclass fills these fields through the protected constructor and copies the info
 * values into the text views on each rebind. Callers assign info through setInfo and read it back
 * through getInfo.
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

import com.torvolia.unionpay.mainv1.settings.net.TypeStatisticsResponse;
import com.cloud.shop.R;

public abstract class ItemShiftTypeAmtBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consAmtHeader;

  @NonNull
  public final TextView tvInAmt;

  @NonNull
  public final TextView tvPayAmt;

  @NonNull
  public final TextView tvRefundAmt;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View view2;

  /**
   * Written only by setInfo in the subclass, which then announces the change under id 13.
   */
  @Bindable
  protected TypeStatisticsResponse mInfo;

  /**
   * Receives views the subclass has already looked up. The argument order must match the order in
   * which the subclass passes its bindings array entries, or a view lands in the wrong field.
   */
  protected ItemShiftTypeAmtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consAmtHeader, TextView tvInAmt, TextView tvPayAmt,
      TextView tvRefundAmt, TextView tvType, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consAmtHeader = consAmtHeader;
    this.tvInAmt = tvInAmt;
    this.tvPayAmt = tvPayAmt;
    this.tvRefundAmt = tvRefundAmt;
    this.tvType = tvType;
    this.view2 = view2;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind. Null is allowed and
   * empties the text views on the next pass.
   */
  public abstract void setInfo(@Nullable TypeStatisticsResponse info);

  @Nullable
  public TypeStatisticsResponse getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemShiftTypeAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShiftTypeAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class for
    // R.layout.item_shift_type_amt.
    return (ItemShiftTypeAmtBinding) DataBindingUtil.inflate(inflater, R.layout.item_shift_type_amt, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemShiftTypeAmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShiftTypeAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root gets no container layout params until the caller adds
    // it somewhere.
    return (ItemShiftTypeAmtBinding) DataBindingUtil.inflate(inflater, R.layout.item_shift_type_amt, null, false, bindingComponent);
  }

  public static ItemShiftTypeAmtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShiftTypeAmtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Attaches to a view already inflated from item_shift_type_amt instead of inflating a new one.
    // The layout id tells the library which binding to build.
    return (ItemShiftTypeAmtBinding)bind(bindingComponent, view, R.layout.item_shift_type_amt);
  }
}
