/*
 * Gives typed, non-null handles to the eight id-bearing views of the fragment_integral_record
 * layout, along with static factories that inflate that layout or bind an existing one. Every
 * factory ends in DataBindingUtil with R.layout.fragment_integral_record, and the library uses
 * that id to pick the concrete subclass, whose constructor fills the fields once. The fields are
 * final, so a binding always points at the views of the tree it was created for, and each fresh
 * inflate gives a fresh set.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cloud.shop.R;

public abstract class FragmentIntegralRecordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tv2Main;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  /**
   * Only subclasses call this. _localFieldCount is the number of observable fields the subclass
   * watches and goes straight to ViewDataBinding. Each view argument is stored in the field of the
   * same name, in parameter order.
   */
  protected FragmentIntegralRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchContent,
      RecyclerView swipeTarget,
      SwipeToLoadLayout swipeToLoadLayout,
      TextView tv2Main,
      TextView tvEndTime,
      TextView tvSearch,
      TextView tvStartTime,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tv2Main = tv2Main;
    this.tvEndTime = tvEndTime;
    this.tvSearch = tvSearch;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
  }

  @NonNull
  public static FragmentIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers that need no custom component
    // can leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params and the returned root view stays unattached.
    return DataBindingUtil.<FragmentIntegralRecordBinding>inflate(inflater, R.layout.fragment_integral_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntegralRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view gets no parent layout params until the caller adds it
    // to a container.
    return DataBindingUtil.<FragmentIntegralRecordBinding>inflate(inflater, R.layout.fragment_integral_record, null, false, component);
  }

  public static FragmentIntegralRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentIntegralRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of fragment_integral_record. The layout id makes the library build
    // that layout's subclass, which is why the cast holds.
    return (FragmentIntegralRecordBinding)bind(component, view, R.layout.fragment_integral_record);
  }
}
