/*
 * Holds typed references to the views of the dialog_cgt_current_order layout: one ImageView, two
 * TextViews and three Buttons, stored as final fields that the constructor fills once. The static
 * inflate overloads all end in DataBindingUtil.inflate, and the bind overloads end in
 * ViewDataBinding.bind. Both are keyed by R.layout.dialog_cgt_current_order, and the result is
 * cast to this type. Only a subclass can reach the constructor, so callers use the factories.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class DialogCgtCurrentOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView salesprodsaveIvCancel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button tvModify;

  @NonNull
  public final Button tvNoticeCancel;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final Button tvPay;

  /**
   * Parameters follow field-name order, not the order in which views are numbered in the layout
   * map. The subclass picks the matching array slot for each one.
   */
  protected DialogCgtCurrentOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView salesprodsaveIvCancel, TextView textView, Button tvModify, Button tvNoticeCancel,
      TextView tvNoticeTitle, Button tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.salesprodsaveIvCancel = salesprodsaveIvCancel;
    this.textView = textView;
    this.tvModify = tvModify;
    this.tvNoticeCancel = tvNoticeCancel;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvPay = tvPay;
  }

  @NonNull
  public static DialogCgtCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. When attachToRoot is true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCgtCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (DialogCgtCurrentOrderBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_cgt_current_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCgtCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCgtCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the root view is not attached anywhere
    // until the caller adds it.
    return (DialogCgtCurrentOrderBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_cgt_current_order, null, false, component);
  }

  public static DialogCgtCurrentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCgtCurrentOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout. The cast assumes the view came from
    // dialog_cgt_current_order.
    return (DialogCgtCurrentOrderBinding)bind(component, view, R.layout.dialog_cgt_current_order);
  }
}
