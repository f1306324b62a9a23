/*
 * Holds the four named views of the tab page container layout: a FrameLayout container, a
 * PeriodRadioGroup and two TextViews. It provides the static inflate and bind entry points for
 * that layout. It declares no bindable variables, so callers work with the public final fields
 * directly. The inflate and bind overloads differ only in whether they supply a parent, an attach
 * flag or a binding component.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.fragments.businessinfo.PeriodRadioGroup;
import com.cloud.shop.R;

public abstract class PartialTabPageContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PeriodRadioGroup periodView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView updateTime;

  /**
   * The subclass resolves the four views from the inflated layout and passes them in, so these
   * fields are assigned once.
   */
  protected PartialTabPageContainerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, PeriodRadioGroup periodView, TextView textView16,
      TextView updateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.periodView = periodView;
    this.textView16 = textView16;
    this.updateTime = updateTime;
  }

  @NonNull
  public static PartialTabPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component, which is null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PartialTabPageContainerBinding>inflate(inflater, R.layout.partial_tab_page_container, root, attachToRoot, component);
  }

  @NonNull
  public static PartialTabPageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartialTabPageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return DataBindingUtil.<PartialTabPageContainerBinding>inflate(inflater, R.layout.partial_tab_page_container, null, false, component);
  }

  public static PartialTabPageContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PartialTabPageContainerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already inflated view under the partial_tab_page_container layout id and casts the
    // result to this type.
    return (PartialTabPageContainerBinding)bind(component, view, R.layout.partial_tab_page_container);
  }
}
