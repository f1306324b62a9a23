/*
 * Binds the item_recyclerview_load_more layout, which exposes no view fields and no variables. It
 * offers only the static factories, and they all reach DataBindingUtil with this layout id. The
 * shorter forms add the default component and, without a parent, a null root with attachToRoot
 * false.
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

public abstract class ItemRecyclerviewLoadMoreBinding extends ViewDataBinding {
  /**
   * Takes no views, so a subclass passes only the component, the root and the local field count.
   */
  protected ItemRecyclerviewLoadMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecyclerviewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated view is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecyclerviewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemRecyclerviewLoadMoreBinding>inflate(inflater, R.layout.item_recyclerview_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyclerviewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecyclerviewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and attachToRoot false, so the root is detached and gets no parent layout
    // parameters.
    return DataBindingUtil.<ItemRecyclerviewLoadMoreBinding>inflate(inflater, R.layout.item_recyclerview_load_more, null, false, component);
  }

  public static ItemRecyclerviewLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecyclerviewLoadMoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id selects the binding to create, and the result is cast to this type. The view
    // therefore has to come from item_recyclerview_load_more.
    return (ItemRecyclerviewLoadMoreBinding) bind(component, view, R.layout.item_recyclerview_load_more);
  }
}
