/*
 * Gives typed access to the views of the partial_tab_page_revenue layout, including six included
 * item layouts, each exposed as its own ItemRevenueBinding. It holds two nullable PosRevenueInfoVo
 * values, tobacco and normal, and a PeriodType; a concrete subclass implements their abstract
 * setters, and the getters read back what was set. The inflate and bind methods forward to
 * DataBindingUtil with the layout id and, unless one is given, the default component.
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

import com.torvolia.unionpay.bean.vo.PosRevenueInfoVo;
import com.torvolia.unionpay.fragments.businessinfo.PeriodType;
import com.cloud.shop.R;

public abstract class PartialTabPageRevenueBinding extends ViewDataBinding {
  /**
   * The six include fields are child bindings rather than plain views; the constructor links each
   * one to this binding.
   */
  @NonNull
  public final ItemRevenueBinding include;

  @NonNull
  public final ItemRevenueBinding include2;

  @NonNull
  public final ItemRevenueBinding include3;

  @NonNull
  public final ItemRevenueBinding include4;

  @NonNull
  public final ItemRevenueBinding include5;

  @NonNull
  public final ItemRevenueBinding include6;

  /**
   * Plain views are stored as found, with no binding work attached to them here.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * All three variables stay null until their setters run, and the getters return null until then.
   */
  @Bindable
  protected PosRevenueInfoVo mTobacco;

  @Bindable
  protected PosRevenueInfoVo mNormal;

  @Bindable
  protected PeriodType mPeriodType;

  protected PartialTabPageRevenueBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemRevenueBinding include, ItemRevenueBinding include2,
      ItemRevenueBinding include3, ItemRevenueBinding include4, ItemRevenueBinding include5,
      ItemRevenueBinding include6, TextView textView13, TextView textView7, View view5, View view6,
      View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registering each include as contained ties its pending updates to this binding, so running
    // this binding's pending work also runs theirs.
    setContainedBinding(this.include);
    this.include2 = include2;
    setContainedBinding(this.include2);
    this.include3 = include3;
    setContainedBinding(this.include3);
    this.include4 = include4;
    setContainedBinding(this.include4);
    this.include5 = include5;
    setContainedBinding(this.include5);
    this.include6 = include6;
    setContainedBinding(this.include6);
    this.textView13 = textView13;
    this.textView7 = textView7;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Abstract so that the subclass can store the value and trigger a rebind together.
   */
  public abstract void setTobacco(@Nullable PosRevenueInfoVo tobacco);

  @Nullable
  public PosRevenueInfoVo getTobacco() {
    return mTobacco;
  }

  public abstract void setNormal(@Nullable PosRevenueInfoVo normal);

  @Nullable
  public PosRevenueInfoVo getNormal() {
    return mNormal;
  }

  public abstract void setPeriodType(@Nullable PeriodType periodType);

  @Nullable
  public PeriodType getPeriodType() {
    return mPeriodType;
  }

  @NonNull
  public static PartialTabPageRevenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageRevenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the layout is added to root, but the returned binding still points
    // at the layout's own views.
    return DataBindingUtil.<PartialTabPageRevenueBinding>inflate(inflater, R.layout.partial_tab_page_revenue, root, attachToRoot, component);
  }

  @NonNull
  public static PartialTabPageRevenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageRevenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout parameters of the root element are not applied.
    return DataBindingUtil.<PartialTabPageRevenueBinding>inflate(inflater, R.layout.partial_tab_page_revenue, null, false, component);
  }

  public static PartialTabPageRevenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PartialTabPageRevenueBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of partial_tab_page_revenue for the cast to this type to hold.
    return (PartialTabPageRevenueBinding)bind(component, view, R.layout.partial_tab_page_revenue);
  }
}
