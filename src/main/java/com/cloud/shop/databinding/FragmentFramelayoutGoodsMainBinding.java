/*
 * Gives typed access to the views of fragment_framelayout_goods_main: a SecondMenuView exposed as
 * typeMenuView and a FrameLayout for content. The static inflate overloads build the tree and the
 * bind overloads wrap an existing one. All of them pass this layout's id to DataBindingUtil, and
 * the library returns the concrete subclass that fills both final fields.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cloud.shop.R;
import com.torvolia.unionpay.mainv1.view.SecondMenuView;

public abstract class FragmentFramelayoutGoodsMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  /**
   * The same view type as secondMenuView in the plain frame layout binding, but found here under
   * the typeMenuView id.
   */
  @NonNull
  public final SecondMenuView typeMenuView;

  /**
   * Both views must already be taken from the tree. The fields are final and are never set again.
   */
  protected FragmentFramelayoutGoodsMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent,
      SecondMenuView typeMenuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.typeMenuView = typeMenuView;
  }

  @NonNull
  public static FragmentFramelayoutGoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFramelayoutGoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new tree is added to root or only measured against it for
    // layout parameters.
    return DataBindingUtil.<FragmentFramelayoutGoodsMainBinding>inflate(inflater, R.layout.fragment_framelayout_goods_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFramelayoutGoodsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFramelayoutGoodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return DataBindingUtil.<FragmentFramelayoutGoodsMainBinding>inflate(inflater, R.layout.fragment_framelayout_goods_main, null, false, component);
  }

  public static FragmentFramelayoutGoodsMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFramelayoutGoodsMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on the root view of a fragment_framelayout_goods_main tree, because the layout id
    // picks the subclass that the cast expects.
    return (FragmentFramelayoutGoodsMainBinding)bind(component, view, R.layout.fragment_framelayout_goods_main);
  }
}
