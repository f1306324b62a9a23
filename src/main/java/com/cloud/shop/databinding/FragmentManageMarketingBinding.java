/*
 * Declares the typed handle for the fragment_manage_marketing layout, which exposes no views or
 * variables of its own, and gives the static ways to obtain one. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.fragment_manage_marketing. The bind overloads wrap a view
 * that was already inflated from that layout. When no DataBindingComponent is passed, the default
 * component from DataBindingUtil is used.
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

public abstract class FragmentManageMarketingBinding extends ViewDataBinding {
  protected FragmentManageMarketingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentManageMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root the inflater can size the new root from it. With attachToRoot false,
    // the caller still has to add the returned view to a parent.
    return DataBindingUtil.<FragmentManageMarketingBinding>inflate(inflater, R.layout.fragment_manage_marketing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root is built without parent layout parameters and stays detached
    // from any ViewGroup.
    return DataBindingUtil.<FragmentManageMarketingBinding>inflate(inflater, R.layout.fragment_manage_marketing, null, false, component);
  }

  public static FragmentManageMarketingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentManageMarketingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_manage_marketing layout, because the layout id
    // passed here decides which binding class is built.
    return (FragmentManageMarketingBinding)bind(component, view, R.layout.fragment_manage_marketing);
  }
}
