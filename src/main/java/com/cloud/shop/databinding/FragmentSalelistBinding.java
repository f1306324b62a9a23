/*
 * Holds typed references to the eleven id'd views of the fragment_salelist layout: an EditText, a
 * LinearLayout, a SwipeToLoadLayout, a SwipeMenuRecyclerView and seven TextViews. Callers then
 * reach those views as fields instead of looking them up. The static inflate overloads build the
 * view tree through DataBindingUtil with R.layout.fragment_salelist, and the bind overloads wrap a
 * tree that is already inflated. Every overload that omits a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives views that a subclass
 * has already resolved, and its parameter order decides which view lands in which field.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cloud.shop.R;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;

public abstract class FragmentSalelistBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llSaleAmt;

  @NonNull
  public final SwipeMenuRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tv2Main;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOrderPrices;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvSaleNum;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The fields are assigned once here and never change afterwards. _localFieldCount goes unchanged
   * to ViewDataBinding, and FragmentSalelistBindingImpl passes 0, so no observable fields are
   * tracked.
   */
  protected FragmentSalelistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone,
      LinearLayout llSaleAmt,
      SwipeMenuRecyclerView swipeTarget,
      SwipeToLoadLayout swipeToLoadLayout,
      TextView tv2Main,
      TextView tvEndTime,
      TextView tvOrderPrices,
      TextView tvOrderState,
      TextView tvSaleNum,
      TextView tvSearch,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.llSaleAmt = llSaleAmt;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tv2Main = tv2Main;
    this.tvEndTime = tvEndTime;
    this.tvOrderPrices = tvOrderPrices;
    this.tvOrderState = tvOrderState;
    this.tvSaleNum = tvSaleNum;
    this.tvSearch = tvSearch;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static FragmentSalelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the returned tree is
    // not added to it. When it is true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSalelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentSalelistBinding>inflate(inflater, R.layout.fragment_salelist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSalelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSalelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters until the caller adds it to a container.
    return DataBindingUtil.<FragmentSalelistBinding>inflate(inflater, R.layout.fragment_salelist, null, false, component);
  }

  public static FragmentSalelistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSalelistBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view was inflated from fragment_salelist, because the layout id passed here
    // is the one the base bind resolves against.
    return (FragmentSalelistBinding)bind(component, view, R.layout.fragment_salelist);
  }
}
