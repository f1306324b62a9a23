/*
 * Gives typed access to the views of the partial_tab_page_orders layout and holds three nullable
 * Long order counts that a concrete subclass turns into text. Callers get an instance through
 * inflate or bind, which all route to DataBindingUtil with this layout id, then push counts
 * through the setters. The getters only read back the protected fields those setters write, so
 * they return null until a count has been set.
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
import com.github.mikephil.charting.charts.LineChart;

/**
 * Each public view field is final and assigned once in the constructor, so its reference stays
 * fixed for the life of the binding.
 */
public abstract class PartialTabPageOrdersBinding extends ViewDataBinding {
  @NonNull
  public final TextView cgtOrderNum;

  /**
   * The chart is exposed only as a view; none of the count setters feed it, so callers must fill
   * it with data themselves.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView normalOrderNum;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView totalOrderNum;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final TextView view13;

  /**
   * The three count fields start null and are written only by the subclass setters; the getters
   * return whatever was last set, including null.
   */
  @Bindable
  protected Long mTotalOrderNum;

  @Bindable
  protected Long mCgtOrderNum;

  @Bindable
  protected Long mNormalOrderNum;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; the
   * views arrive already located in the inflated tree.
   */
  protected PartialTabPageOrdersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cgtOrderNum, LineChart lineChart, TextView normalOrderNum, TextView textView17,
      TextView textView32, TextView textView34, TextView textView35, TextView textView38,
      TextView totalOrderNum, View view10, View view11, View view12, TextView view13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgtOrderNum = cgtOrderNum;
    this.lineChart = lineChart;
    this.normalOrderNum = normalOrderNum;
    this.textView17 = textView17;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView38 = textView38;
    this.totalOrderNum = totalOrderNum;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
  }

  /**
   * Abstract so that one call can both store the value and schedule the text refresh.
   */
  public abstract void setTotalOrderNum(@Nullable Long totalOrderNum);

  @Nullable
  public Long getTotalOrderNum() {
    return mTotalOrderNum;
  }

  public abstract void setCgtOrderNum(@Nullable Long cgtOrderNum);

  @Nullable
  public Long getCgtOrderNum() {
    return mCgtOrderNum;
  }

  public abstract void setNormalOrderNum(@Nullable Long normalOrderNum);

  @Nullable
  public Long getNormalOrderNum() {
    return mNormalOrderNum;
  }

  @NonNull
  public static PartialTabPageOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component, so no component-specific adapters
    // are used on this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the layout is added to root, but the returned binding still refers
    // to the layout's own root view.
    return DataBindingUtil.<PartialTabPageOrdersBinding>inflate(inflater, R.layout.partial_tab_page_orders, root, attachToRoot, component);
  }

  @NonNull
  public static PartialTabPageOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with false builds the layout detached, with no parent to supply layout
    // parameters for its root element.
    return DataBindingUtil.<PartialTabPageOrdersBinding>inflate(inflater, R.layout.partial_tab_page_orders, null, false, component);
  }

  public static PartialTabPageOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PartialTabPageOrdersBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of partial_tab_page_orders; the cast narrows the base-class result
    // to this type.
    return (PartialTabPageOrdersBinding)bind(component, view, R.layout.partial_tab_page_orders);
  }
}
