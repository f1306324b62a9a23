/*
 * Binding base for the item_account_manage layout: it holds the three TextViews found by id and
 * one bindable AccountInfo, and its static factories build the concrete binding either by
 * inflating that layout or by binding to a view already inflated from it. Subclasses must
 * implement setInfo, which stores mInfo and schedules a rebind, while getInfo just returns
 * whatever was last set, possibly null. Every inflate and bind overload ends in DataBindingUtil,
 * and the default DataBindingComponent is filled in when the caller passes none.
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
import com.torvolia.unionpay.network.response.AccountInfo;

public abstract class ItemAccountManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvModifyPwd;

  /**
   * Written only by the subclass's setInfo and read both by getInfo and by the subclass when it
   * refreshes the row's text views.
   */
  @Bindable
  protected AccountInfo mInfo;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the subclass tracks, and it passes zero.
   */
  protected ItemAccountManageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete,
      TextView tvIndex,
      TextView tvModifyPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvIndex = tvIndex;
    this.tvModifyPwd = tvModifyPwd;
  }

  public abstract void setInfo(@Nullable AccountInfo info);

  @Nullable
  public AccountInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemAccountManageBinding>inflate(inflater, R.layout.item_account_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemAccountManageBinding>inflate(inflater, R.layout.item_account_manage, null, false, component);
  }

  public static ItemAccountManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAccountManageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemAccountManageBinding)bind(component, view, R.layout.item_account_manage);
  }
}
