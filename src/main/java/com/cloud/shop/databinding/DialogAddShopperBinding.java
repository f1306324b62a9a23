/*
 * Holds typed references to the views of the dialog_add_shopper layout: two EditText fields and
 * two TextView fields, each set once in the constructor. Callers get an instance through the
 * static inflate and bind overloads rather than the constructor. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.dialog_add_shopper, and every bind overload ends in
 * ViewDataBinding.bind with the same layout id. The result is the concrete subclass, cast to this
 * type.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class DialogAddShopperBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * Only subclasses construct this. Each view argument goes into a final field, so the references
   * never change once the binding exists.
   */
  protected DialogAddShopperBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etName, EditText etPhone, TextView tvCancel, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogAddShopperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and hands off to the four-argument overload. When
    // attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddShopperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (DialogAddShopperBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_add_shopper, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddShopperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root view stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddShopperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (DialogAddShopperBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_add_shopper, null, false, component);
  }

  public static DialogAddShopperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAddShopperBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one. The
    // cast assumes the view came from dialog_add_shopper.
    return (DialogAddShopperBinding)bind(component, view, R.layout.dialog_add_shopper);
  }
}
