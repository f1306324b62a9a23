/*
 * Binds the fragment_stock_market layout, exposing the TextView tvSubmit and holding one
 * ProductInfo variable, info. setInfo is left to a subclass, and getInfo returns whatever mInfo
 * currently holds. The inflate overloads create the tree from R.layout.fragment_stock_market
 * through DataBindingUtil, and bind wraps a tree already inflated from it. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

public abstract class FragmentStockMarketBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected ProductInfo mInfo;

  protected FragmentStockMarketBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubmit = tvSubmit;
  }

  public abstract void setInfo(@Nullable ProductInfo info);

  @Nullable
  public ProductInfo getInfo() {
    // Returns null when no ProductInfo has been set.
    return mInfo;
  }

  @NonNull
  public static FragmentStockMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentStockMarketBinding>inflate(inflater, R.layout.fragment_stock_market, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return a detached tree, which the caller must add to a container.
    return DataBindingUtil.<FragmentStockMarketBinding>inflate(inflater, R.layout.fragment_stock_market, null, false, component);
  }

  public static FragmentStockMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view was inflated from fragment_stock_market.
    return (FragmentStockMarketBinding)bind(component, view, R.layout.fragment_stock_market);
  }
}
