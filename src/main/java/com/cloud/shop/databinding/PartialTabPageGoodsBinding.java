/*
 * Declares the tab page goods binding as three included goods board bindings (include7, include8,
 * include9), plus the static inflate and bind entry points for its layout. The constructor
 * registers each included binding with this one, so that rebinding and lifecycle calls on the
 * outer binding can reach them.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class PartialTabPageGoodsBinding extends ViewDataBinding {
  @NonNull
  public final PartialGoodsBoardBinding include7;

  @NonNull
  public final PartialGoodsBoardBinding include8;

  @NonNull
  public final PartialGoodsBoardBinding include9;

  /**
   * The three included bindings come from the subclass, after it has inflated the layout and
   * mapped the includes.
   */
  protected PartialTabPageGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      PartialGoodsBoardBinding include7, PartialGoodsBoardBinding include8,
      PartialGoodsBoardBinding include9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include7 = include7;
    // Links each included binding to this one as its container, directly after the field is
    // assigned.
    setContainedBinding(this.include7);
    this.include8 = include8;
    setContainedBinding(this.include8);
    this.include9 = include9;
    setContainedBinding(this.include9);
  }

  @NonNull
  public static PartialTabPageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PartialTabPageGoodsBinding>inflate(inflater, R.layout.partial_tab_page_goods, root, attachToRoot, component);
  }

  @NonNull
  public static PartialTabPageGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached from any parent; the caller attaches the root.
    return DataBindingUtil.<PartialTabPageGoodsBinding>inflate(inflater, R.layout.partial_tab_page_goods, null, false, component);
  }

  public static PartialTabPageGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PartialTabPageGoodsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view under the partial_tab_page_goods layout id and casts the base result
    // to this type.
    return (PartialTabPageGoodsBinding)bind(component, view, R.layout.partial_tab_page_goods);
  }
}
