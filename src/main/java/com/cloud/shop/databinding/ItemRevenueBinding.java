/*
 * Declares the binding for the item_revenue layout: seven public view references, eight nullable
 * bindable values, and static factories that inflate or attach the layout. Each getter returns its
 * protected field directly, while the setters are abstract, so storing a value, marking it dirty
 * and scheduling a rebind happen in the subclass. Factories without a DataBindingComponent fall
 * back to DataBindingUtil.getDefaultComponent(), and those without a parent inflate the view
 * detached.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.fragments.businessinfo.PeriodType;
import com.torvolia.unionpay.widget.SpannableTextView;
import com.cloud.shop.R;

/**
 * Instances come from inflate or bind rather than from the protected constructor.
 */
public abstract class ItemRevenueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final SpannableTextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView7;

  /**
   * Values are boxed and nullable; the implementation unboxes a null trend, proportion, color or
   * Boolean flag to zero or false, while amount, period and name are used as objects.
   */
  @Bindable
  protected Float mAmount;

  @Bindable
  protected PeriodType mPeriod;

  @Bindable
  protected Boolean mWithoutProportion;

  @Bindable
  protected Float mProportion;

  @Bindable
  protected Boolean mWithoutTrend;

  @Bindable
  protected Float mTrend;

  @Bindable
  protected String mName;

  @Bindable
  protected Integer mColor;

  /**
   * Only stores the views found by the subclass; _localFieldCount is the number of observable
   * fields the binding tracks, and the implementation passes 0.
   */
  protected ItemRevenueBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, TextView textView10, TextView textView12,
      SpannableTextView textView13, TextView textView14, TextView textView15, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView7 = textView7;
  }

  /**
   * The implementation also marks the amount dirty and requests a rebind; the getter below only
   * reads the field.
   */
  public abstract void setAmount(@Nullable Float amount);

  @Nullable
  public Float getAmount() {
    return mAmount;
  }

  public abstract void setPeriod(@Nullable PeriodType period);

  @Nullable
  public PeriodType getPeriod() {
    return mPeriod;
  }

  public abstract void setWithoutProportion(@Nullable Boolean withoutProportion);

  @Nullable
  public Boolean getWithoutProportion() {
    return mWithoutProportion;
  }

  public abstract void setProportion(@Nullable Float proportion);

  @Nullable
  public Float getProportion() {
    return mProportion;
  }

  public abstract void setWithoutTrend(@Nullable Boolean withoutTrend);

  @Nullable
  public Boolean getWithoutTrend() {
    return mWithoutTrend;
  }

  public abstract void setTrend(@Nullable Float trend);

  @Nullable
  public Float getTrend() {
    return mTrend;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  @NonNull
  public static ItemRevenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRevenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates R.layout.item_revenue through DataBindingUtil, which returns the layout's concrete
    // binding; with attachToRoot false the parent only supplies layout parameters.
    return DataBindingUtil.<ItemRevenueBinding>inflate(inflater, R.layout.item_revenue, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRevenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRevenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // parameters.
    return DataBindingUtil.<ItemRevenueBinding>inflate(inflater, R.layout.item_revenue, null, false, component);
  }

  public static ItemRevenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRevenueBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view of R.layout.item_revenue and casts the base ViewDataBinding
    // result to this type.
    return (ItemRevenueBinding)bind(component, view, com.cloud.shop.R.layout.item_revenue);
  }
}
