/*
 * Gives typed access to the views of the fragment_settings layout: six check boxes and one text
 * view, held in final fields. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_settings, and both bind overloads end in ViewDataBinding.bind with the same
 * layout id. The library builds the concrete binding object and this class casts it. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAbcScanBox;

  @NonNull
  public final CheckBox cbMainScan;

  @NonNull
  public final CheckBox cbPrinter;

  @NonNull
  public final CheckBox cbStock;

  @NonNull
  public final CheckBox notCgtStock;

  @NonNull
  public final CheckBox showMoneyCB;

  @NonNull
  public final TextView tvExit;

  /**
   * Subclasses pass in views they have already found in the inflated tree. The fields are final,
   * so each binding stays tied to that one view tree for its whole life.
   */
  protected FragmentSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbAbcScanBox, CheckBox cbMainScan, CheckBox cbPrinter,
      CheckBox cbStock, CheckBox notCgtStock, CheckBox showMoneyCB, TextView tvExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAbcScanBox = cbAbcScanBox;
    this.cbMainScan = cbMainScan;
    this.cbPrinter = cbPrinter;
    this.cbStock = cbStock;
    this.notCgtStock = notCgtStock;
    this.showMoneyCB = showMoneyCB;
    this.tvExit = tvExit;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attaching, the root view gets no layout parameters from a parent,
    // and the caller must add it to a container.
    return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast is valid only when view is the root of a fragment_settings layout.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
