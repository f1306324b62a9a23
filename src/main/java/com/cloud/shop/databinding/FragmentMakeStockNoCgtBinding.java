/*
 * Provides non-null typed access to six views of fragment_make_stock_no_cgt: a search EditText, a
 * RecyclerView, a CheckBox and three TextViews. It also has static factories that inflate or bind
 * that layout. Each factory passes R.layout.fragment_make_stock_no_cgt to DataBindingUtil, which
 * constructs the matching subclass, and that subclass fills these final fields once.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;

public abstract class FragmentMakeStockNoCgtBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as CheckBox despite the tv prefix, so it exposes checked state. It comes from slot 3 of
   * the subclass's mapped array.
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
   * Only subclasses call this. The views are stored in declaration order, and _localFieldCount is
   * handed to ViewDataBinding.
   */
  protected FragmentMakeStockNoCgtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      RecyclerView rv,
      CheckBox tvNegative,
      TextView tvNotice,
      TextView tvSearch,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rv = rv;
    this.tvNegative = tvNegative;
    this.tvNotice = tvNotice;
    this.tvSearch = tvSearch;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentMakeStockNoCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMakeStockNoCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the result is not added to it.
    return DataBindingUtil.<FragmentMakeStockNoCgtBinding>inflate(inflater, R.layout.fragment_make_stock_no_cgt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakeStockNoCgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMakeStockNoCgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the caller must place the returned root view in a container.
    return DataBindingUtil.<FragmentMakeStockNoCgtBinding>inflate(inflater, R.layout.fragment_make_stock_no_cgt, null, false, component);
  }

  public static FragmentMakeStockNoCgtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMakeStockNoCgtBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_make_stock_no_cgt. The layout id selects the subclass,
    // which makes the cast valid.
    return (FragmentMakeStockNoCgtBinding)bind(component, view, R.layout.fragment_make_stock_no_cgt);
  }
}
