/*
 * Base binding for item_make_stock_cgt that exposes two TextViews and an EditText by id and holds
 * one bindable ProductInfo which the subclass renders into the row. The static inflate overloads
 * and bind all call DataBindingUtil with that layout id, using the default DataBindingComponent
 * when none is passed. setInfo is abstract: the subclass stores mInfo, marks it dirty and
 * schedules a rebind, while getInfo returns the last value, possibly null.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

public abstract class ItemMakeStockCgtBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvGrossProfit;

  @NonNull
  public final EditText tvMakeStock;

  /**
   * Set only through the subclass's setInfo and read when the row's text views are refreshed.
   */
  @Bindable
  protected ProductInfo mInfo;

  /**
   * Takes views the subclass has already found; _localFieldCount is the count of observed fields
   * and is passed as zero.
   */
  protected ItemMakeStockCgtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView textView8,
      TextView tvGrossProfit,
      EditText tvMakeStock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView8 = textView8;
    this.tvGrossProfit = tvGrossProfit;
    this.tvMakeStock = tvMakeStock;
  }

  public abstract void setInfo(@Nullable ProductInfo info);

  @Nullable
  public ProductInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMakeStockCgtBinding>inflate(inflater, R.layout.item_make_stock_cgt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation, with no parent and no attaching, so the caller must add the returned root.
   */
  @NonNull
  public static ItemMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMakeStockCgtBinding>inflate(inflater, R.layout.item_make_stock_cgt, null, false, component);
  }

  public static ItemMakeStockCgtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMakeStockCgtBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemMakeStockCgtBinding)bind(component, view, R.layout.item_make_stock_cgt);
  }
}
