/*
 * Typed entry point for the frag_fund_rec layout, which exposes no child views by id, so the
 * binding offers only its root. The inflate overloads create the tree through DataBindingUtil, and
 * the bind overloads wrap an existing one. Overloads without a DataBindingComponent use
 * DataBindingUtil's default.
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

public abstract class FragFundRecBinding extends ViewDataBinding {
  /**
   * No view parameters are taken because the layout maps no ids; localFieldCount passes through
   * unchanged.
   */
  protected FragFundRecBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragFundRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragFundRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated tree is added to root; a non-null root also supplies
    // the layout parameters.
    return DataBindingUtil.<FragFundRecBinding>inflate(inflater, R.layout.frag_fund_rec, root, attachToRoot, component);
  }

  @NonNull
  public static FragFundRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragFundRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the returned root stays detached and its layout_ attributes are not
    // resolved against a parent.
    return DataBindingUtil.<FragFundRecBinding>inflate(inflater, R.layout.frag_fund_rec, null, false, component);
  }

  public static FragFundRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragFundRecBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if view was inflated from frag_fund_rec.
    return (FragFundRecBinding)bind(component, view, R.layout.frag_fund_rec);
  }
}
