/*
 * Gives typed access to the fragment_shift layout's widgets as final fields, and holds two
 * bindable InoutStatisticsResponse values: one for sales and one for refunds. The abstract setters
 * are implemented in FragmentShiftBindingImpl. They store the value, mark it dirty and schedule a
 * rebind. Its executeBindings then turns the sale value into the text of tvAmt and tvAmtCount, and
 * the refund value into the text of tvRefundAmt and tvRefundAmtCount. The inflate and bind
 * overloads all resolve through the library against R.layout.fragment_shift, using the default
 * component when none is given.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse;
import com.cloud.shop.R;

public abstract class FragmentShiftBinding extends ViewDataBinding {
  /**
   * The subclass fills every view field by casting a slot of its bindings array. Of all these
   * fields, executeBindings writes only tvAmt, tvAmtCount, tvRefundAmt and tvRefundAmtCount.
   */
  @NonNull
  public final ConstraintLayout consAmt;

  @NonNull
  public final ConstraintLayout consAmtHeader;

  @NonNull
  public final ConstraintLayout consHeader;

  @NonNull
  public final ConstraintLayout consLeft;

  @NonNull
  public final ConstraintLayout consRight;

  @NonNull
  public final ConstraintLayout consTime;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The binding attaches no listener to the radio group or its buttons, so reacting to a checked
   * change is left to the code that holds the binding.
   */
  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbYesterday;

  /**
   * Neither recycler view gets an adapter or items from this binding; whoever uses the binding
   * must supply them.
   */
  @NonNull
  public final RecyclerView rvShiftRecord;

  @NonNull
  public final RecyclerView rvTypeAmt;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Rewritten by executeBindings from mInSaleInfo whenever the sale value is set or everything is
   * invalidated. Text put here directly is overwritten on the next such pass.
   */
  @NonNull
  public final TextView tvAmt;

  /**
   * Shows the sale order count with a fixed suffix, or the no-data text when mInSaleInfo is null;
   * it is written in the same pass as tvAmt.
   */
  @NonNull
  public final TextView tvAmtCount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExist;

  @NonNull
  public final TextView tvLastPage;

  @NonNull
  public final TextView tvNextPage;

  /**
   * Rewritten by executeBindings from mRefundSaleInfo.getRefundAmt() each time the refund value is
   * set or everything is invalidated.
   */
  @NonNull
  public final TextView tvRefundAmt;

  /**
   * Shows the refund order count with a fixed suffix, or the no-data text when mRefundSaleInfo is
   * null.
   */
  @NonNull
  public final TextView tvRefundAmtCount;

  @NonNull
  public final TextView tvSaleTime;

  @NonNull
  public final TextView tvShiftRecord;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopper;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTotalAmt;

  @NonNull
  public final TextView tvTypeAmt;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The last value passed to setInSaleInfo. While it is null, executeBindings shows the fixed
   * no-data text in both sale text views instead of amt and orderQty.
   */
  @Bindable
  protected InoutStatisticsResponse mInSaleInfo;

  /**
   * The last value passed to setRefundSaleInfo. A null value makes the refund text views show the
   * no-data text.
   */
  @Bindable
  protected InoutStatisticsResponse mRefundSaleInfo;

  /**
   * The subclass passes 0 for _localFieldCount, and its onFieldChange returns false. So a change
   * made inside a held InoutStatisticsResponse does not refresh any view; only calling the setter
   * again does.
   */
  protected FragmentShiftBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout consAmt, ConstraintLayout consAmtHeader,
      ConstraintLayout consHeader, ConstraintLayout consLeft, ConstraintLayout consRight,
      ConstraintLayout consTime, RadioGroup radioGroup, RadioButton rbMonth, RadioButton rbToday,
      RadioButton rbYesterday, RecyclerView rvShiftRecord, RecyclerView rvTypeAmt, TextView text,
      TextView textView, TextView textView1, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView71, TextView textView8, TextView textView9, TextView tvAmt,
      TextView tvAmtCount, TextView tvDevice, TextView tvEndTime, TextView tvExist,
      TextView tvLastPage, TextView tvNextPage, TextView tvRefundAmt, TextView tvRefundAmtCount,
      TextView tvSaleTime, TextView tvShiftRecord, TextView tvShopName, TextView tvShopper,
      TextView tvStartTime, TextView tvTotalAmt, TextView tvTypeAmt, View view, View view2,
      View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consAmt = consAmt;
    this.consAmtHeader = consAmtHeader;
    this.consHeader = consHeader;
    this.consLeft = consLeft;
    this.consRight = consRight;
    this.consTime = consTime;
    this.radioGroup = radioGroup;
    this.rbMonth = rbMonth;
    this.rbToday = rbToday;
    this.rbYesterday = rbYesterday;
    this.rvShiftRecord = rvShiftRecord;
    this.rvTypeAmt = rvTypeAmt;
    this.text = text;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView71 = textView71;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvAmt = tvAmt;
    this.tvAmtCount = tvAmtCount;
    this.tvDevice = tvDevice;
    this.tvEndTime = tvEndTime;
    this.tvExist = tvExist;
    this.tvLastPage = tvLastPage;
    this.tvNextPage = tvNextPage;
    this.tvRefundAmt = tvRefundAmt;
    this.tvRefundAmtCount = tvRefundAmtCount;
    this.tvSaleTime = tvSaleTime;
    this.tvShiftRecord = tvShiftRecord;
    this.tvShopName = tvShopName;
    this.tvShopper = tvShopper;
    this.tvStartTime = tvStartTime;
    this.tvTotalAmt = tvTotalAmt;
    this.tvTypeAmt = tvTypeAmt;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * The subclass stores the value, sets dirty bit 0x2 and calls requestRebind. The text views
   * therefore update on a later frame, not during this call, unless executePendingBindings is
   * called first.
   */
  public abstract void setInSaleInfo(@Nullable InoutStatisticsResponse inSaleInfo);

  @Nullable
  public InoutStatisticsResponse getInSaleInfo() {
    // Returns the stored field as it is; it is null until the setter receives a non-null value.
    return mInSaleInfo;
  }

  /**
   * Same as the sale setter, but it sets dirty bit 0x1 and feeds only the two refund text views.
   */
  public abstract void setRefundSaleInfo(@Nullable InoutStatisticsResponse refundSaleInfo);

  @Nullable
  public InoutStatisticsResponse getRefundSaleInfo() {
    return mRefundSaleInfo;
  }

  @NonNull
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated root
    // view is added to root.
    return (FragmentShiftBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_shift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the root view gets no layout parameters from a parent, and the caller
    // must add it to a container.
    return (FragmentShiftBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_shift, null, false, component);
  }

  public static FragmentShiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentShiftBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast is valid only when view is the root of a fragment_shift layout.
    return (FragmentShiftBinding)bind(component, view, R.layout.fragment_shift);
  }
}
