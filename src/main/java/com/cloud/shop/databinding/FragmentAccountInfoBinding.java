/*
 * Typed access to the RecyclerView and three TextViews of the fragment_account_info layout. The
 * protected constructor stores the views in final fields in alphabetical order of field name. The
 * static inflate and bind overloads return the binding from a new tree or from an existing view,
 * and those without a DataBindingComponent pass DataBindingUtil's default.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;

public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvShopper;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvOwn;

  @NonNull
  public final TextView tvShopName;

  /**
   * Parameter order is alphabetical by field name. The three TextView slots would still compile if
   * swapped, so an implementation must follow this order exactly.
   */
  protected FragmentAccountInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvShopper,
      TextView tvAdd,
      TextView tvOwn,
      TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvShopper = rvShopper;
    this.tvAdd = tvAdd;
    this.tvOwn = tvOwn;
    this.tvShopName = tvShopName;
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root supplies layout parameters; with attachToRoot true, the tree is also added
    // to it.
    return DataBindingUtil.<FragmentAccountInfoBinding>inflate(inflater, R.layout.fragment_account_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the root is neither attached nor given parent-resolved layout
    // parameters.
    return DataBindingUtil.<FragmentAccountInfoBinding>inflate(inflater, R.layout.fragment_account_info, null, false, component);
  }

  public static FragmentAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAccountInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if view was inflated from fragment_account_info.
    return (FragmentAccountInfoBinding)bind(component, view, R.layout.fragment_account_info);
  }
}
