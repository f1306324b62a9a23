/*
 * Binding for R.layout.item_stock_list_operate that exposes two views, consItem and image, and one
 * variable, a StockProductInfo kept in mInfo. The subclass's setInfo stores the item and schedules
 * the text refresh, while getInfo returns the stored value. inflate and bind resolve the layout
 * through DataBindingUtil and supply the default component when none is given.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;
import com.torvolia.unionpay.bean.vo.StockProductInfo;

public abstract class ItemStockListOperateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final ImageView image;

  @Bindable
  protected StockProductInfo mInfo;

  protected ItemStockListOperateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consItem,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consItem = consItem;
    this.image = image;
  }

  /**
   * Accepts null; in that case the subclass passes null text to its four TextViews on the next
   * rebind.
   */
  public abstract void setInfo(@Nullable StockProductInfo info);

  @Nullable
  public StockProductInfo getInfo() {
    // Returns the last value given to setInfo, which may be null.
    return mInfo;
  }

  @NonNull
  public static ItemStockListOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockListOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemStockListOperateBinding>inflate(inflater, R.layout.item_stock_list_operate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStockListOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockListOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a detached root, so the caller decides where it is added.
    return DataBindingUtil.<ItemStockListOperateBinding>inflate(inflater, R.layout.item_stock_list_operate, null, false, component);
  }

  public static ItemStockListOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStockListOperateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemStockListOperateBinding)bind(component, view, R.layout.item_stock_list_operate);
  }
}
