/*
 * Abstract binding for the activity_main_v1 layout. It holds three constraint containers, a
 * content frame, six image views, a RecyclerView, and twelve text views, five of which are for
 * shop name, shopper, time, week and date. It has no variables and no nested binding, so it is
 * only a typed set of view references that a concrete subclass fills through the protected
 * constructor. Instances come from the inflate overloads, which pass R.layout.activity_main_v1 to
 * DataBindingUtil, or from bind for an already inflated view.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

public abstract class ActivityMainV1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consLeft;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ConstraintLayout consView;

  /**
   * The binding only holds this frame's reference; callers add any content placed inside it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivWifi;

  /**
   * The binding sets no adapter, so the list shows no items until a caller supplies one.
   */
  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopper;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYmd;

  @NonNull
  public final View view;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Unlike the record
   * screen, no nested binding is registered here.
   */
  protected ActivityMainV1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout consLeft, ConstraintLayout consTop,
      ConstraintLayout consView, FrameLayout flContent, ImageView ivChat, ImageView ivHelp,
      ImageView ivLabel, ImageView ivLogo, ImageView ivRefresh, ImageView ivWifi,
      RecyclerView rvType, TextView textView, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView tvShopName, TextView tvShopper, TextView tvTime, TextView tvWeek, TextView tvYmd,
      View view) {
    // The parent constructor must run first; it records the root and the component before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.consLeft = consLeft;
    this.consTop = consTop;
    this.consView = consView;
    this.flContent = flContent;
    this.ivChat = ivChat;
    this.ivHelp = ivHelp;
    this.ivLabel = ivLabel;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.ivWifi = ivWifi;
    this.rvType = rvType;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvShopName = tvShopName;
    this.tvShopper = tvShopper;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.tvYmd = tvYmd;
    this.view = view;
  }

  @NonNull
  public static ActivityMainV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so any binding adapters come from the globally set
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityMainV1Binding)DataBindingUtil.inflate(inflater, R.layout.activity_main_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the returned root is detached and its layout params are not
    // resolved against a parent.
    return (ActivityMainV1Binding)DataBindingUtil.inflate(inflater, R.layout.activity_main_v1, null, false, component);
  }

  public static ActivityMainV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainV1Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_main_v1 layout for DataBindingUtil to find
    // the matching binding.
    return (ActivityMainV1Binding)bind(component, view, R.layout.activity_main_v1);
  }
}
