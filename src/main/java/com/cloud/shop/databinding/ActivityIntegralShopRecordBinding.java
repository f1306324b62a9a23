/*
 * Abstract binding for the integral shop record layout. It exposes a search box, state and time
 * filter containers, a column-title row, a swipe-to-load list and an included common title bar.
 * The concrete subclass supplies the views through the protected constructor. Callers get an
 * instance from the static inflate overloads, which pass activity_integral_shop_record to
 * DataBindingUtil, or from bind for an already inflated view. The title bar is a nested binding,
 * not a plain view, and this binding takes over its rebind scheduling.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;

public abstract class ActivityIntegralShopRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consSearch;

  @NonNull
  public final ConstraintLayout consState;

  @NonNull
  public final ConstraintLayout consTime;

  @NonNull
  public final ConstraintLayout consTitle;

  @NonNull
  public final EditText etSearchContent;

  /**
   * Typed as plain View, so callers must cast it to use anything specific to a load-more footer.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  /**
   * Also typed as plain View; the same cast is needed for any header-specific API.
   */
  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final SwipeMenuRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  /**
   * Binding of the included common_title_bar layout rather than a view. Its root view is reached
   * through its own getRoot.
   */
  @NonNull
  public final CommonTitleBarBinding viewTitle;

  /**
   * _localFieldCount counts the observed fields. The implementation passes 1, which is the slot
   * taken by viewTitle.
   */
  protected ActivityIntegralShopRecordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout consSearch, ConstraintLayout consState,
      ConstraintLayout consTime, ConstraintLayout consTitle, EditText etSearchContent,
      View swipeLoadMoreFooter, View swipeRefreshHeader, SwipeMenuRecyclerView swipeTarget,
      SwipeToLoadLayout swipeToLoadLayout, TextView textView, TextView textView1, TextView tvCardNo,
      TextView tvDetails, TextView tvEndTime, TextView tvId, TextView tvIntegral, TextView tvName,
      TextView tvOrderState, TextView tvOrderTime, TextView tvSearch, TextView tvStartTime,
      TextView tvState, CommonTitleBarBinding viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consSearch = consSearch;
    this.consState = consState;
    this.consTime = consTime;
    this.consTitle = consTitle;
    this.etSearchContent = etSearchContent;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvCardNo = tvCardNo;
    this.tvDetails = tvDetails;
    this.tvEndTime = tvEndTime;
    this.tvId = tvId;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvOrderState = tvOrderState;
    this.tvOrderTime = tvOrderTime;
    this.tvSearch = tvSearch;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.viewTitle = viewTitle;
    // Registers the title bar as a child binding, so its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.viewTitle);
  }

  @NonNull
  public static ActivityIntegralShopRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralShopRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Inflates with the caller's parent and attach flag. The component decides which binding
    // adapters apply.
    return (ActivityIntegralShopRecordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_integral_shop_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralShopRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralShopRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return (ActivityIntegralShopRecordBinding)DataBindingUtil.inflate(inflater, R.layout.activity_integral_shop_record, null, false, component);
  }

  public static ActivityIntegralShopRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIntegralShopRecordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_integral_shop_record layout for the lookup
    // by this layout id to succeed.
    return (ActivityIntegralShopRecordBinding)bind(component, view, R.layout.activity_integral_shop_record);
  }
}
