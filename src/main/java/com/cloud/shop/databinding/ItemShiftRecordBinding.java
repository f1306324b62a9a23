/*
 * Declares the binding for the item_shift_record layout: seven public views and one nullable
 * ShiftRecord value exposed through getInfo and an abstract setInfo, plus static inflate and bind
 * factories. The subclass supplies setInfo and the text updates, and factories without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.mainv1.settings.net.ShiftRecord;
import com.cloud.shop.R;

public abstract class ItemShiftRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkedImage;

  @NonNull
  public final ConstraintLayout consHeader;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View view2;

  @Bindable
  protected ShiftRecord mInfo;

  /**
   * Only stores the views passed in by the subclass; consHeader, view2 and checkedImage are held
   * as references although no value is bound to them.
   */
  protected ItemShiftRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView checkedImage, ConstraintLayout consHeader, TextView textView1, TextView textView2,
      TextView textView3, TextView textView7, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedImage = checkedImage;
    this.consHeader = consHeader;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.view2 = view2;
  }

  /**
   * The implementation stores the record, marks it dirty and requests a rebind of the four text
   * fields.
   */
  public abstract void setInfo(@Nullable ShiftRecord info);

  @Nullable
  public ShiftRecord getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemShiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates R.layout.item_shift_record through DataBindingUtil, which returns the layout's
    // concrete binding, attached to root only when attachToRoot is true.
    return DataBindingUtil.<ItemShiftRecordBinding>inflate(inflater, R.layout.item_shift_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with false inflates the row detached.
    return DataBindingUtil.<ItemShiftRecordBinding>inflate(inflater, R.layout.item_shift_record, null, false, component);
  }

  public static ItemShiftRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShiftRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Attaches a binding to an already inflated view of this layout and casts the base result.
    return (ItemShiftRecordBinding)bind(component, view, com.cloud.shop.R.layout.item_shift_record);
  }
}
