/*
 * Holds typed references to the 35 views of the dialog_checkout_new layout, all final and set once
 * by the constructor, plus one bindable listener property, mOnNumClick. The factories follow the
 * same pattern as the other bindings: inflate overloads end in DataBindingUtil.inflate and bind
 * overloads in ViewDataBinding.bind with R.layout.dialog_checkout_new, returning the concrete
 * subclass cast to this type. The listener has two halves: a subclass must implement
 * setOnNumClick, while getOnNumClick reads the protected field directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

public abstract class DialogCheckoutNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consTotal;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout llPopLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final ImageView popIvAlipay;

  @NonNull
  public final ImageView popIvCashpay;

  /**
   * popIvCheckout, popIvClear and popIvDel are typed as TextView despite their names. Code that
   * treats them as images needs this type in mind.
   */
  @NonNull
  public final TextView popIvCheckout;

  @NonNull
  public final TextView popIvClear;

  @NonNull
  public final TextView popIvDel;

  @NonNull
  public final ImageView popIvUnipay;

  @NonNull
  public final ImageView popIvWxpay;

  @NonNull
  public final TextView popTvDisprice;

  @NonNull
  public final TextView popTvRemoney;

  @NonNull
  public final TextView popTvSumdata;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv00;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv100;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv50;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvDot;

  /**
   * view and view1 are plain View references, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @Bindable
  protected OnNoDoubleClickListener mOnNumClick;

  /**
   * Takes 35 view references in field-name order and stores each in its final field. The subclass
   * decides which mapped view fills each parameter.
   */
  protected DialogCheckoutNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consTotal, LinearLayout container, ConstraintLayout llPopLeft,
      ConstraintLayout llRight, ImageView popIvAlipay, ImageView popIvCashpay,
      TextView popIvCheckout, TextView popIvClear, TextView popIvDel, ImageView popIvUnipay,
      ImageView popIvWxpay, TextView popTvDisprice, TextView popTvRemoney, TextView popTvSumdata,
      TextView textView, TextView textView1, TextView textView3, TextView tv0, TextView tv00,
      TextView tv1, TextView tv10, TextView tv100, TextView tv2, TextView tv20, TextView tv3,
      TextView tv4, TextView tv5, TextView tv50, TextView tv6, TextView tv7, TextView tv8,
      TextView tv9, TextView tvDot, View view, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consTotal = consTotal;
    this.container = container;
    this.llPopLeft = llPopLeft;
    this.llRight = llRight;
    this.popIvAlipay = popIvAlipay;
    this.popIvCashpay = popIvCashpay;
    this.popIvCheckout = popIvCheckout;
    this.popIvClear = popIvClear;
    this.popIvDel = popIvDel;
    this.popIvUnipay = popIvUnipay;
    this.popIvWxpay = popIvWxpay;
    this.popTvDisprice = popTvDisprice;
    this.popTvRemoney = popTvRemoney;
    this.popTvSumdata = popTvSumdata;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.tv0 = tv0;
    this.tv00 = tv00;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv100 = tv100;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv50 = tv50;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvDot = tvDot;
    this.view = view;
    this.view1 = view1;
  }

  /**
   * Abstract here, so storing the listener and any rebind that follows are left to the concrete
   * subclass.
   */
  public abstract void setOnNumClick(@Nullable OnNoDoubleClickListener onNumClick);

  @Nullable
  public OnNoDoubleClickListener getOnNumClick() {
    return mOnNumClick;
  }

  @NonNull
  public static DialogCheckoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCheckoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // dialog_checkout_new.
    return (DialogCheckoutNewBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_checkout_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCheckoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCheckoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the root view stays detached until the
    // caller adds it.
    return (DialogCheckoutNewBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_checkout_new, null, false, component);
  }

  public static DialogCheckoutNewBinding bind(@NonNull View view) {
    // Uses the default component, then attaches to an existing view of this layout instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCheckoutNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from dialog_checkout_new.
    return (DialogCheckoutNewBinding)bind(component, view, R.layout.dialog_checkout_new);
  }
}
