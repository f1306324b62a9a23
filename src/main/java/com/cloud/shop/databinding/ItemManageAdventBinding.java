/*
 * Gives typed access to a view tree inflated from R.layout.item_manage_advent; the binding exposes
 * no child views and no variables. The inflate overloads that take no component fill in
 * DataBindingUtil's default component and hand off to their full counterparts, so only two of the
 * four actually inflate. The two bind overloads pair up the same way for a view that already
 * exists.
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

public abstract class ItemManageAdventBinding extends ViewDataBinding {
  protected ItemManageAdventBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemManageAdventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemManageAdventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemManageAdventBinding>inflate(inflater, R.layout.item_manage_advent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManageAdventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemManageAdventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root that gets no layout params
    // from any parent.
    return DataBindingUtil.<ItemManageAdventBinding>inflate(inflater, R.layout.item_manage_advent, null, false, component);
  }

  public static ItemManageAdventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemManageAdventBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
    // is narrowed to this type.
    return (ItemManageAdventBinding)bind(component, view, R.layout.item_manage_advent);
  }
}
