/*
 * Gives typed entry points to the fragment_sales_flow layout, which exposes no child view fields,
 * so the class holds no state of its own. The inflate overloads create the tree through
 * DataBindingUtil, and the bind overloads wrap a tree that already exists. Overloads that omit a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentSalesFlowBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because there are no view fields to store.
   */
  protected FragmentSalesFlowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSalesFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSalesFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree stays
    // detached.
    return DataBindingUtil.<FragmentSalesFlowBinding>inflate(inflater, R.layout.fragment_sales_flow, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalesFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSalesFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false give a detached root, which the caller must add to a container
    // itself.
    return DataBindingUtil.<FragmentSalesFlowBinding>inflate(inflater, R.layout.fragment_sales_flow, null, false, component);
  }

  public static FragmentSalesFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSalesFlowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on view having been inflated from fragment_sales_flow.
    return (FragmentSalesFlowBinding)bind(component, view, R.layout.fragment_sales_flow);
  }
}
