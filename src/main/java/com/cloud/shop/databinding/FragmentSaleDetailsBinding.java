/*
 * Declares the binding type for fragment_sale_details: a goods RecyclerView, one LinearLayout and
 * fifteen TextViews, all supplied by the subclass through the protected constructor. The static
 * inflate overloads route through DataBindingUtil with the fragment_sale_details layout id, adding
 * the default component when none is passed. bind attaches to a view already inflated from that
 * layout. No binding expression fills these views, so callers set their content directly.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;

public abstract class FragmentSaleDetailsBinding extends ViewDataBinding {
  /**
   * llRefund is the only container among the fields; the others are the goods list and text views.
   */
  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tv2Main;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvClassNum;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdCopy;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvRefundAmt;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Parameters follow alphabetical field order: llRefund, rvGoods, then the text views from
   * tv2Main to tvTotalMoney. The subclass's casts must keep this exact order, since swapping two
   * TextView arguments still compiles but fills the wrong fields.
   */
  protected FragmentSaleDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRefund,
      RecyclerView rvGoods,
      TextView tv2Main,
      TextView tvAmt,
      TextView tvBenefit,
      TextView tvCard,
      TextView tvClassNum,
      TextView tvGoodsNum,
      TextView tvName,
      TextView tvOrderId,
      TextView tvOrderIdCopy,
      TextView tvPayType,
      TextView tvRefundAmt,
      TextView tvRight,
      TextView tvState,
      TextView tvTime,
      TextView tvTotalMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRefund = llRefund;
    this.rvGoods = rvGoods;
    this.tv2Main = tv2Main;
    this.tvAmt = tvAmt;
    this.tvBenefit = tvBenefit;
    this.tvCard = tvCard;
    this.tvClassNum = tvClassNum;
    this.tvGoodsNum = tvGoodsNum;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdCopy = tvOrderIdCopy;
    this.tvPayType = tvPayType;
    this.tvRefundAmt = tvRefundAmt;
    this.tvRight = tvRight;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
  }

  @NonNull
  public static FragmentSaleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSaleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the tree is added to root; the binding for the inflated tree is
    // returned either way.
    return DataBindingUtil.<FragmentSaleDetailsBinding>inflate(inflater, R.layout.fragment_sale_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSaleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSaleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root's XML layout parameters are not applied until the
    // view is attached.
    return DataBindingUtil.<FragmentSaleDetailsBinding>inflate(inflater, R.layout.fragment_sale_details, null, false, component);
  }

  public static FragmentSaleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSaleDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view was inflated from fragment_sale_details.
    return (FragmentSaleDetailsBinding)bind(component, view, R.layout.fragment_sale_details);
  }
}
