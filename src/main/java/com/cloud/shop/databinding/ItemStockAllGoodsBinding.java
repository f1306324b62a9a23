/*
 * Holds typed references to ten views of the item_stock_all_goods layout and one StockProductInfo
 * variable. Static factories either inflate the layout or attach to a view already inflated from
 * it. The factories route through DataBindingUtil, which builds the concrete subclass. That
 * subclass fills the view fields through the protected constructor and copies info's values into
 * six of the text views on every rebind. Callers assign info with setInfo and read it with
 * getInfo; ivPic, the two LinearLayouts and proditemTvCstSumPrice are not touched by rebinding.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.widget.RoundImageView;
import com.cloud.shop.R;

public abstract class ItemStockAllGoodsBinding extends ViewDataBinding {
  /**
   * A RoundImageView that no binding writes to, so any image has to be set from outside.
   */
  @NonNull
  public final RoundImageView ivPic;

  @NonNull
  public final LinearLayout llInPrice;

  @NonNull
  public final LinearLayout llStoreInNew;

  @NonNull
  public final TextView proditemTvBarcode;

  @NonNull
  public final TextView proditemTvCstSumPrice;

  @NonNull
  public final TextView proditemTvCstprice;

  @NonNull
  public final TextView proditemTvName;

  @NonNull
  public final TextView proditemTvQuantity;

  @NonNull
  public final TextView proditemTvRtlprice;

  @NonNull
  public final TextView proditemTvSpec;

  /**
   * Written only by setInfo in the subclass, which announces the change with id 13.
   */
  @Bindable
  protected StockProductInfo mInfo;

  /**
   * Argument order must match the order of the subclass's bindings array entries. A mismatch puts
   * the wrong view in a field or fails a cast.
   */
  protected ItemStockAllGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivPic, LinearLayout llInPrice, LinearLayout llStoreInNew,
      TextView proditemTvBarcode, TextView proditemTvCstSumPrice, TextView proditemTvCstprice,
      TextView proditemTvName, TextView proditemTvQuantity, TextView proditemTvRtlprice,
      TextView proditemTvSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.llInPrice = llInPrice;
    this.llStoreInNew = llStoreInNew;
    this.proditemTvBarcode = proditemTvBarcode;
    this.proditemTvCstSumPrice = proditemTvCstSumPrice;
    this.proditemTvCstprice = proditemTvCstprice;
    this.proditemTvName = proditemTvName;
    this.proditemTvQuantity = proditemTvQuantity;
    this.proditemTvRtlprice = proditemTvRtlprice;
    this.proditemTvSpec = proditemTvSpec;
  }

  /**
   * Null is accepted. The next pass then writes null to five text views and the text "null" to the
   * quantity view.
   */
  public abstract void setInfo(@Nullable StockProductInfo info);

  @Nullable
  public StockProductInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemStockAllGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockAllGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemStockAllGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.item_stock_all_goods, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemStockAllGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStockAllGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root gets no container layout params.
    return (ItemStockAllGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.item_stock_all_goods, null, false, bindingComponent);
  }

  public static ItemStockAllGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStockAllGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Attaches to an existing view tree inflated from item_stock_all_goods instead of inflating
    // one; the layout id selects the binding class.
    return (ItemStockAllGoodsBinding)bind(bindingComponent, view, R.layout.item_stock_all_goods);
  }
}
