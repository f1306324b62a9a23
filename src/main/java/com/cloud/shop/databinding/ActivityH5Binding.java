/*
 * Abstract view binding for the activity_h5 layout that exposes its web view and delete image as
 * final fields. The static inflate overloads go through DataBindingUtil, which creates the
 * concrete binding for R.layout.activity_h5; the result is cast to this type. bind does the same
 * for a view that is already inflated. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public abstract class ActivityH5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final WebView webView;

  /**
   * Subclasses pass in the views they found in the layout. _localFieldCount is the number of
   * observed fields, and the H5 implementation passes zero.
   */
  protected ActivityH5Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDelete, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.webView = webView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityH5Binding)DataBindingUtil.inflate(inflater, R.layout.activity_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root is detached and its layout params are
    // not resolved against a parent.
    return (ActivityH5Binding)DataBindingUtil.inflate(inflater, R.layout.activity_h5, null, false, component);
  }

  public static ActivityH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityH5Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Delegates to the inherited static ViewDataBinding.bind with this layout id. The view must be
    // the root of an inflated activity_h5 layout.
    return (ActivityH5Binding)bind(component, view, R.layout.activity_h5);
  }
}
