/*
 * Binding base for item_board_goods that exposes four views by id (three TextViews and a
 * CircleView) and declares no bindable variable, so callers set the views' content directly
 * through these fields. The static inflate and bind overloads all lead to DataBindingUtil with the
 * item_board_goods layout id, filling in the default DataBindingComponent when none is passed. The
 * concrete subclass finds the views and passes them to the protected constructor.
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
import com.cloud.shop.R;
import com.torvolia.unionpay.widget.CircleView;

public abstract class ItemBoardGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final CircleView view8;

  /**
   * Callers reach the views through the fields set here; the subclass passes zero observable
   * fields because the layout binds no expressions.
   */
  protected ItemBoardGoodsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView textView18,
      TextView textView19,
      TextView textView30,
      CircleView view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView30 = textView30;
    this.view8 = view8;
  }

  @NonNull
  public static ItemBoardGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBoardGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemBoardGoodsBinding>inflate(inflater, R.layout.item_board_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBoardGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, leaving it to the caller to place
   * the returned root.
   */
  @NonNull
  public static ItemBoardGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemBoardGoodsBinding>inflate(inflater, R.layout.item_board_goods, null, false, component);
  }

  public static ItemBoardGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBoardGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemBoardGoodsBinding)bind(component, view, R.layout.item_board_goods);
  }
}
