/*
 * Exposes the stockroom fragment's views: a radio group with three options, two text views and a
 * frame layout, each kept in a final field for screen code. Concrete subclasses find the views and
 * pass them in. inflate and bind give callers a binding for fragment_stockroom, using
 * DataBindingUtil's default component when none is passed.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class FragmentStockroomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flType;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCode;

  @NonNull
  public final RadioButton rbMarketing;

  @NonNull
  public final RadioButton rbNoCode;

  @NonNull
  public final TextView tv2GoodsImport;

  @NonNull
  public final TextView tv2StockList;

  /**
   * Parameters follow field-name order, so rbMarketing comes before rbNoCode and tv2GoodsImport
   * before tv2StockList. Callers must keep each view matched to its position.
   */
  protected FragmentStockroomBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flType,
      RadioGroup radioGroup,
      RadioButton rbCode,
      RadioButton rbMarketing,
      RadioButton rbNoCode,
      TextView tv2GoodsImport,
      TextView tv2StockList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flType = flType;
    this.radioGroup = radioGroup;
    this.rbCode = rbCode;
    this.rbMarketing = rbMarketing;
    this.rbNoCode = rbNoCode;
    this.tv2GoodsImport = tv2GoodsImport;
    this.tv2StockList = tv2StockList;
  }

  @NonNull
  public static FragmentStockroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Builds the tree for fragment_stockroom and its binding, optionally attaching it to root.
    return DataBindingUtil.<FragmentStockroomBinding>inflate(inflater, R.layout.fragment_stockroom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the returned tree stays detached until the caller adds it to a
    // container.
    return DataBindingUtil.<FragmentStockroomBinding>inflate(inflater, R.layout.fragment_stockroom, null, false, component);
  }

  public static FragmentStockroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockroomBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for an existing view using the fragment_stockroom layout id; the cast
    // relies on that id.
    return (FragmentStockroomBinding)bind(component, view, R.layout.fragment_stockroom);
  }
}
