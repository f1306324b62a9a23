/*
 * Gives typed access to the views of the fragment_home layout. The views are two cigarette-related
 * groups and an other group, each with sale, profit and order count texts, plus two RecyclerViews,
 * the no-data labels, the cgt navigation texts with their separator views, and three tv2 texts.
 * inflate builds the tree and bind wraps an existing one. Both pass R.layout.fragment_home to
 * DataBindingUtil, which returns the concrete subclass that fills all 23 final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * cgtLast, cgtNext and cgtSplit each have a twin with a 1 suffix. Each twin is a separate view
   * from its own id in the layout.
   */
  @NonNull
  public final TextView cgtLast;

  @NonNull
  public final TextView cgtLast1;

  @NonNull
  public final TextView cgtNext;

  @NonNull
  public final TextView cgtNext1;

  /**
   * Typed as a plain View, unlike the other cgt fields, so only View methods are available on it.
   */
  @NonNull
  public final View cgtSplit;

  @NonNull
  public final View cgtSplit1;

  /**
   * One of two lists; the other is rvNonSmoke. Their adapters are set outside this binding.
   */
  @NonNull
  public final RecyclerView rvCigarette;

  @NonNull
  public final RecyclerView rvNonSmoke;

  @NonNull
  public final TextView tv2CashRegister;

  @NonNull
  public final TextView tv2IntegralList;

  @NonNull
  public final TextView tv2SaleList;

  @NonNull
  public final TextView tvCigaretteOrderTotalNum;

  @NonNull
  public final TextView tvCigaretteProfit;

  @NonNull
  public final TextView tvCigaretteProfit1;

  @NonNull
  public final TextView tvCigaretteQuantity;

  @NonNull
  public final TextView tvCigaretteSale;

  @NonNull
  public final TextView tvCigaretteSale1;

  /**
   * tvNoData and tvNoData1 come from separate ids. This binding does not decide when either is
   * shown.
   */
  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoData1;

  @NonNull
  public final TextView tvOrderTotalNum;

  @NonNull
  public final TextView tvOtherOrderTotalNum;

  @NonNull
  public final TextView tvOtherProfit;

  @NonNull
  public final TextView tvOtherSale;

  /**
   * There are 23 views, in the same order as the fields. A subclass must pass them in this order,
   * or the wrong views land in same-typed fields without any cast failing.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cgtLast,
      TextView cgtLast1,
      TextView cgtNext,
      TextView cgtNext1,
      View cgtSplit,
      View cgtSplit1,
      RecyclerView rvCigarette,
      RecyclerView rvNonSmoke,
      TextView tv2CashRegister,
      TextView tv2IntegralList,
      TextView tv2SaleList,
      TextView tvCigaretteOrderTotalNum,
      TextView tvCigaretteProfit,
      TextView tvCigaretteProfit1,
      TextView tvCigaretteQuantity,
      TextView tvCigaretteSale,
      TextView tvCigaretteSale1,
      TextView tvNoData,
      TextView tvNoData1,
      TextView tvOrderTotalNum,
      TextView tvOtherOrderTotalNum,
      TextView tvOtherProfit,
      TextView tvOtherSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgtLast = cgtLast;
    this.cgtLast1 = cgtLast1;
    this.cgtNext = cgtNext;
    this.cgtNext1 = cgtNext1;
    this.cgtSplit = cgtSplit;
    this.cgtSplit1 = cgtSplit1;
    this.rvCigarette = rvCigarette;
    this.rvNonSmoke = rvNonSmoke;
    this.tv2CashRegister = tv2CashRegister;
    this.tv2IntegralList = tv2IntegralList;
    this.tv2SaleList = tv2SaleList;
    this.tvCigaretteOrderTotalNum = tvCigaretteOrderTotalNum;
    this.tvCigaretteProfit = tvCigaretteProfit;
    this.tvCigaretteProfit1 = tvCigaretteProfit1;
    this.tvCigaretteQuantity = tvCigaretteQuantity;
    this.tvCigaretteSale = tvCigaretteSale;
    this.tvCigaretteSale1 = tvCigaretteSale1;
    this.tvNoData = tvNoData;
    this.tvNoData1 = tvNoData1;
    this.tvOrderTotalNum = tvOrderTotalNum;
    this.tvOtherOrderTotalNum = tvOtherOrderTotalNum;
    this.tvOtherProfit = tvOtherProfit;
    this.tvOtherSale = tvOtherSale;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters to the new tree.
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Builds the tree without a parent, so it stays detached until the caller adds it.
    return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_home tree for the layout id to map to this type's
    // subclass.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
