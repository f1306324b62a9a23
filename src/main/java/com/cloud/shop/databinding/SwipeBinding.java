/*
 * Abstract view binding for the swipe layout, with no view fields or variables of its own. Its
 * inflate overloads supply DataBindingUtil's default component when none is given and inflate
 * R.layout.swipe either into a given parent or detached. bind instead wraps a view that already
 * exists.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;

public abstract class SwipeBinding extends ViewDataBinding {
  protected SwipeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is passed straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout params for the inflated root.
    return DataBindingUtil.<SwipeBinding>inflate(inflater, R.layout.swipe, root, attachToRoot, component);
  }

  @NonNull
  public static SwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SwipeBinding>inflate(inflater, R.layout.swipe, null, false, component);
  }

  public static SwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SwipeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view from the swipe layout, since the result is cast to this type.
    return (SwipeBinding)bind(component, view, R.layout.swipe);
  }
}
