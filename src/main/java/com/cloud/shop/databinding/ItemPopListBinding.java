/*
 * Wraps views inflated from R.layout.item_pop_list, a layout with no child views or variables
 * exposed through the binding. Calls that give no component supply
 * DataBindingUtil.getDefaultComponent() and defer to the overloads that take one. Only those
 * overloads do the work: DataBindingUtil.inflate for new views and ViewDataBinding.bind for
 * existing ones.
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

public abstract class ItemPopListBinding extends ViewDataBinding {
  protected ItemPopListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root, the parent supplies layout params to the new view, and attachToRoot
    // decides whether the view is also added to that parent.
    return DataBindingUtil.<ItemPopListBinding>inflate(inflater, R.layout.item_pop_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemPopListBinding>inflate(inflater, R.layout.item_pop_list, null, false, component);
  }

  public static ItemPopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPopListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Relies on the view having come from R.layout.item_pop_list, so the id selects the right
    // binding before the cast.
    return (ItemPopListBinding)bind(component, view, R.layout.item_pop_list);
  }
}
