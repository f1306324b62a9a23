/*
 * Wraps the fragment_stock_main layout, whose one id'd child is the FrameLayout flContent, so
 * callers can reach that container as a field. inflate creates the tree from
 * R.layout.fragment_stock_main through DataBindingUtil, and bind wraps a tree already inflated
 * from that layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class FragmentStockMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * flContent is assigned once here. _localFieldCount is passed straight through to
   * ViewDataBinding.
   */
  protected FragmentStockMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  @NonNull
  public static FragmentStockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only lends layout parameters and the tree is not added to
    // it.
    return DataBindingUtil.<FragmentStockMainBinding>inflate(inflater, R.layout.fragment_stock_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return a detached tree, which the caller must attach itself.
    return DataBindingUtil.<FragmentStockMainBinding>inflate(inflater, R.layout.fragment_stock_main, null, false, component);
  }

  public static FragmentStockMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStockMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on view coming from fragment_stock_main.
    return (FragmentStockMainBinding)bind(component, view, R.layout.fragment_stock_main);
  }
}
