/*
 * Abstract view binding for the layout_upgrade_dialog layout. It exposes the upgrade button and
 * three text views as final fields that callers fill and wire up. The subclass constructor sets
 * each field once. The inflate overloads route to DataBindingUtil.inflate with that layout id,
 * defaulting the component when none is given, and bind wraps a view that was already inflated.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class LayoutUpgradeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Views arrive in name order, not layout order; the subclass picks each one from its mapped
   * slot, and the non-null annotations are not checked here.
   */
  protected LayoutUpgradeDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnUpgrade,
      TextView tvCancel,
      TextView tvDescribe,
      TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.tvCancel = tvCancel;
    this.tvDescribe = tvDescribe;
    this.tvVersionName = tvVersionName;
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The caller's component goes straight to the library, null included.
    return DataBindingUtil.<LayoutUpgradeDialogBinding>inflate(inflater, R.layout.layout_upgrade_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the inflated tree stays detached and its root layout_ attributes
    // go unused.
    return DataBindingUtil.<LayoutUpgradeDialogBinding>inflate(inflater, R.layout.layout_upgrade_dialog, null, false, component);
  }

  public static LayoutUpgradeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutUpgradeDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the library's result, so the view must come from layout_upgrade_dialog.
    return (LayoutUpgradeDialogBinding)bind(component, view, R.layout.layout_upgrade_dialog);
  }
}
