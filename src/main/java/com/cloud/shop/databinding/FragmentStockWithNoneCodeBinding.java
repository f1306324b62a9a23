/*
 * Declares the views of the fragment_stock_with_none_code form: a ConstraintLayout, thirteen text
 * inputs, two radio buttons and a submit text view. Each is a final field, so screen code can read
 * and set it directly. A subclass locates the views and passes them to the protected constructor.
 * The static inflate and bind methods build or attach the tree for this layout and return its
 * binding, using DataBindingUtil's default component unless one is given.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class FragmentStockWithNoneCodeBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and is marked non-null, so holders can
   * keep references for the binding's lifetime.
   */
  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final EditText etBarCode;

  @NonNull
  public final EditText etClassify;

  @NonNull
  public final EditText etExpirationTime;

  @NonNull
  public final EditText etGrossMargin;

  @NonNull
  public final EditText etInPrice;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etSpecs;

  @NonNull
  public final EditText etTrans;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final EditText etVipPrice;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbWeight;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters come in field-name order, not layout order, so a subclass must pass each view at
   * its matching position. Two EditText arguments swapped still compile but bind the wrong inputs.
   */
  protected FragmentStockWithNoneCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cons,
      EditText etBarCode,
      EditText etClassify,
      EditText etExpirationTime,
      EditText etGrossMargin,
      EditText etInPrice,
      EditText etName,
      EditText etNum,
      EditText etPrice,
      EditText etSpecs,
      EditText etTrans,
      EditText etUnit,
      EditText etVipPrice,
      RadioButton rbNormal,
      RadioButton rbWeight,
      TextView tvSubmit) {
    // The local field count sizes the base class's tracking of observable fields, and the subclass
    // for this layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cons = cons;
    this.etBarCode = etBarCode;
    this.etClassify = etClassify;
    this.etExpirationTime = etExpirationTime;
    this.etGrossMargin = etGrossMargin;
    this.etInPrice = etInPrice;
    this.etName = etName;
    this.etNum = etNum;
    this.etPrice = etPrice;
    this.etSpecs = etSpecs;
    this.etTrans = etTrans;
    this.etUnit = etUnit;
    this.etVipPrice = etVipPrice;
    this.rbNormal = rbNormal;
    this.rbWeight = rbWeight;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentStockWithNoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockWithNoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // This overload is the one the others reach when a parent is known; the layout id fixes which
    // tree is built.
    return DataBindingUtil.<FragmentStockWithNoneCodeBinding>inflate(inflater, R.layout.fragment_stock_with_none_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockWithNoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockWithNoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The tree is built with no parent and is not attached, so the caller must add
    // binding.getRoot() to a container itself.
    return DataBindingUtil.<FragmentStockWithNoneCodeBinding>inflate(inflater, R.layout.fragment_stock_with_none_code, null, false, component);
  }

  public static FragmentStockWithNoneCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockWithNoneCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns a binding for a view that was inflated from fragment_stock_with_none_code; the cast
    // depends on that layout id.
    return (FragmentStockWithNoneCodeBinding)bind(component, view, R.layout.fragment_stock_with_none_code);
  }
}
