/*
 * Binding for the fragment_goods layout. It exposes no named views, only the root that the base
 * class holds. Use the inflate overloads to build the tree and the bind overloads to wrap a tree
 * that already exists. Each overload passes R.layout.fragment_goods to DataBindingUtil.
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

public abstract class FragmentGoodsBinding extends ViewDataBinding {
  /**
   * Has no view parameters, because the layout gives no child an id.
   */
  protected FragmentGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentGoodsBinding>inflate(inflater, R.layout.fragment_goods, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The tree is built with no parent and is not attached.
    return DataBindingUtil.<FragmentGoodsBinding>inflate(inflater, R.layout.fragment_goods, null, false, component);
  }

  public static FragmentGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_goods, or the library will not produce this type.
    return (FragmentGoodsBinding)bind(component, view, R.layout.fragment_goods);
  }
}
