/*
 * Exposes the single tvTotal TextView of fragment_manage_cgt as a non-null field, plus static
 * factories that inflate or bind that layout. Each factory passes R.layout.fragment_manage_cgt to
 * DataBindingUtil, which builds the subclass that sets tvTotal once.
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

public abstract class FragmentManageCgtBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 1 of the mapped array.
   */
  @NonNull
  public final TextView tvTotal;

  /**
   * Only subclasses call this. tvTotal is stored as given, and _localFieldCount goes to
   * ViewDataBinding.
   */
  protected FragmentManageCgtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentManageCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params.
    return DataBindingUtil.<FragmentManageCgtBinding>inflate(inflater, R.layout.fragment_manage_cgt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageCgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManageCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent, so the caller attaches the returned root.
    return DataBindingUtil.<FragmentManageCgtBinding>inflate(inflater, R.layout.fragment_manage_cgt, null, false, component);
  }

  public static FragmentManageCgtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentManageCgtBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_manage_cgt. The layout id picks the subclass, which
    // makes the cast valid.
    return (FragmentManageCgtBinding)bind(component, view, R.layout.fragment_manage_cgt);
  }
}
