/*
 * Gives typed access to the 22 id-bearing views of the fragemnt_stock_width_code_new layout. These
 * are InputItemView rows, a RadioGroup with two RadioButtons, several TextViews, a
 * ConstraintLayout and a LinearLayout. The protected constructor receives the views in
 * alphabetical order of field name and stores them in final fields, so they never change for the
 * life of the binding. Static inflate overloads build a new tree through DataBindingUtil, and bind
 * overloads wrap an existing one. Overloads without a DataBindingComponent pass DataBindingUtil's
 * default.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.view.InputItemView;

public abstract class FragemntStockWidthCodeNewBinding extends ViewDataBinding {
  /**
   * Each field is set once by the constructor. Its declared type must match the view class the
   * layout uses under the same id, or construction fails on the cast.
   */
  @NonNull
  public final InputItemView barCodeItem;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final TextView createGroupItem;

  @NonNull
  public final InputItemView expiredDateItem;

  @NonNull
  public final InputItemView groupItem;

  @NonNull
  public final InputItemView inPriceItem;

  @NonNull
  public final InputItemView pluItem;

  @NonNull
  public final InputItemView productNameItem;

  @NonNull
  public final InputItemView productSpecItem;

  @NonNull
  public final InputItemView productUnitItem;

  @NonNull
  public final InputItemView profitRateItem;

  /**
   * rbNormal and rbWeight are both in the id table beside saleModeRG, so callers can read the
   * checked state from the group or from either button directly.
   */
  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbWeight;

  @NonNull
  public final InputItemView rtlPriceItem;

  @NonNull
  public final TextView sRtlPriceText;

  @NonNull
  public final RadioGroup saleModeRG;

  @NonNull
  public final InputItemView stockCountItem;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final InputItemView typeItem;

  @NonNull
  public final InputItemView vipPriceItem;

  /**
   * Parameters come in alphabetical order of field name, not slot order. Most share the
   * InputItemView type, so two swapped arguments would still compile but would put the wrong view
   * in a field.
   */
  protected FragemntStockWidthCodeNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      InputItemView barCodeItem,
      LinearLayout bottomLayout,
      ConstraintLayout cons,
      TextView createGroupItem,
      InputItemView expiredDateItem,
      InputItemView groupItem,
      InputItemView inPriceItem,
      InputItemView pluItem,
      InputItemView productNameItem,
      InputItemView productSpecItem,
      InputItemView productUnitItem,
      InputItemView profitRateItem,
      RadioButton rbNormal,
      RadioButton rbWeight,
      InputItemView rtlPriceItem,
      TextView sRtlPriceText,
      RadioGroup saleModeRG,
      InputItemView stockCountItem,
      TextView toggleText,
      TextView tvSubmit,
      InputItemView typeItem,
      InputItemView vipPriceItem) {
    // The base class is set up before any field is assigned, and localFieldCount passes through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.barCodeItem = barCodeItem;
    this.bottomLayout = bottomLayout;
    this.cons = cons;
    this.createGroupItem = createGroupItem;
    this.expiredDateItem = expiredDateItem;
    this.groupItem = groupItem;
    this.inPriceItem = inPriceItem;
    this.pluItem = pluItem;
    this.productNameItem = productNameItem;
    this.productSpecItem = productSpecItem;
    this.productUnitItem = productUnitItem;
    this.profitRateItem = profitRateItem;
    this.rbNormal = rbNormal;
    this.rbWeight = rbWeight;
    this.rtlPriceItem = rtlPriceItem;
    this.sRtlPriceText = sRtlPriceText;
    this.saleModeRG = saleModeRG;
    this.stockCountItem = stockCountItem;
    this.toggleText = toggleText;
    this.tvSubmit = tvSubmit;
    this.typeItem = typeItem;
    this.vipPriceItem = vipPriceItem;
  }

  @NonNull
  public static FragemntStockWidthCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragemntStockWidthCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root supplies layout parameters; attachToRoot decides whether the tree is also
    // added to it.
    return DataBindingUtil.<FragemntStockWidthCodeNewBinding>inflate(inflater, R.layout.fragemnt_stock_width_code_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragemntStockWidthCodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragemntStockWidthCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved and nothing is
    // attached.
    return DataBindingUtil.<FragemntStockWidthCodeNewBinding>inflate(inflater, R.layout.fragemnt_stock_width_code_new, null, false, component);
  }

  public static FragemntStockWidthCodeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragemntStockWidthCodeNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from fragemnt_stock_width_code_new.
    return (FragemntStockWidthCodeNewBinding)bind(component, view, R.layout.fragemnt_stock_width_code_new);
  }
}
