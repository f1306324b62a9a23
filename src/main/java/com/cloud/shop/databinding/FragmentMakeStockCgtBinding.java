/*
 * Exposes ten non-null typed views of fragment_make_stock_cgt, together with static factories that
 * inflate or bind that layout. The views are a search EditText, a CheckBox, a RecyclerView, a
 * LinearLayout and several TextViews. All factories end in DataBindingUtil with
 * R.layout.fragment_make_stock_cgt, and the library builds the subclass registered for that id,
 * which sets every field once. Because the fields are final, a binding stays tied to the view tree
 * it was created with.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;

public abstract class FragmentMakeStockCgtBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView makePlanText;

  @NonNull
  public final TextView makeStockTaskText;

  /**
   * Typed as LinearLayout, so callers can change its visibility or children directly. The subclass
   * takes it from slot 9 of the mapped array.
   */
  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvClear;

  /**
   * Declared as CheckBox despite the tv prefix, so it carries checked state. The subclass casts
   * slot 4 to this type.
   */
  @NonNull
  public final CheckBox tvNegative;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only subclasses call this. Each view argument is copied into the field of the same name in
   * declaration order, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentMakeStockCgtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      TextView makePlanText,
      TextView makeStockTaskText,
      LinearLayout noDataLayout,
      RecyclerView rv,
      TextView tvClear,
      CheckBox tvNegative,
      TextView tvNotice,
      TextView tvSearch,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.makePlanText = makePlanText;
    this.makeStockTaskText = makeStockTaskText;
    this.noDataLayout = noDataLayout;
    this.rv = rv;
    this.tvClear = tvClear;
    this.tvNegative = tvNegative;
    this.tvNotice = tvNotice;
    this.tvSearch = tvSearch;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // params.
    return DataBindingUtil.<FragmentMakeStockCgtBinding>inflate(inflater, R.layout.fragment_make_stock_cgt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMakeStockCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view has no parent layout params until the caller adds it
    // somewhere.
    return DataBindingUtil.<FragmentMakeStockCgtBinding>inflate(inflater, R.layout.fragment_make_stock_cgt, null, false, component);
  }

  public static FragmentMakeStockCgtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMakeStockCgtBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on a view that is the root of fragment_make_stock_cgt. The layout id decides
    // which subclass the library builds, which is why the cast holds.
    return (FragmentMakeStockCgtBinding)bind(component, view, R.layout.fragment_make_stock_cgt);
  }
}
