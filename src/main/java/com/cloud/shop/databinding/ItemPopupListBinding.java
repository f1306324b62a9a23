/*
 * Binding for R.layout.item_popup_list that exposes one child, tvTitle, and no variables. The
 * subclass resolves the TextView and passes it to the protected constructor. The static inflate
 * and bind overloads use the default component when none is given and end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id.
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

public abstract class ItemPopupListBinding extends ViewDataBinding {
  /**
   * Final and set once from the constructor, so it refers to the same view for as long as the
   * binding lives.
   */
  @NonNull
  public final TextView tvTitle;

  protected ItemPopupListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout id is fixed, so only the parent and the attach choice vary between calls.
    return DataBindingUtil.<ItemPopupListBinding>inflate(inflater, R.layout.item_popup_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPopupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a root with no parent and no layout params supplied by a parent.
    return DataBindingUtil.<ItemPopupListBinding>inflate(inflater, R.layout.item_popup_list, null, false, component);
  }

  public static ItemPopupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPopupListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPopupListBinding)bind(component, view, R.layout.item_popup_list);
  }
}
