/*
 * Declares the typed view fields and the two bindable variables of the goods board layout; a
 * subclass implements the two setters. The static inflate overloads inflate the
 * partial_goods_board layout through DataBindingUtil, and the bind overloads wrap a view that is
 * already inflated. The shorter overloads fill in the default binding component and, for inflate,
 * a null parent with attachToRoot false.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import java.util.List;

public abstract class PartialGoodsBoardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view9;

  @Bindable
  protected String mBoardTitle;

  @Bindable
  protected List mBoardGoods;

  /**
   * The subclass resolves the local field count and the three views from the inflated layout
   * before calling this, so the fields are set once and never reassigned.
   */
  protected PartialGoodsBoardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title, View view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.view9 = view9;
  }

  /**
   * Abstract so that the implementation can mark its own dirty bit and schedule a rebind when the
   * title changes.
   */
  public abstract void setBoardTitle(@Nullable String boardTitle);

  @Nullable
  public String getBoardTitle() {
    return mBoardTitle;
  }

  public abstract void setBoardGoods(@Nullable List boardGoods);

  /**
   * Returns whatever the last setBoardGoods call stored, or null before any call.
   */
  @Nullable
  public List getBoardGoods() {
    return mBoardGoods;
  }

  @NonNull
  public static PartialGoodsBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialGoodsBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PartialGoodsBoardBinding>inflate(inflater, R.layout.partial_goods_board, root, attachToRoot, component);
  }

  @NonNull
  public static PartialGoodsBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialGoodsBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // attaches it.
    return DataBindingUtil.<PartialGoodsBoardBinding>inflate(inflater, R.layout.partial_goods_board, null, false, component);
  }

  public static PartialGoodsBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PartialGoodsBoardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an existing view against the partial_goods_board layout id and casts the base result
    // to this type.
    return (PartialGoodsBoardBinding)bind(component, view, R.layout.partial_goods_board);
  }
}
