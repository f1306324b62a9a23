/*
 * Gives typed access to the views of the fragment_help layout. These are a title, two help
 * sections that each have a label, an image and a list, a further content list, and a
 * StandardGSYVideoPlayer. inflate builds the tree and bind wraps an existing one. Both go through
 * DataBindingUtil with R.layout.fragment_help, which returns the concrete subclass that fills the
 * nine final fields.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cloud.shop.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  /**
   * Paired with tvUseHelp and rvUseHelp; the three fields come from the use-help ids in the
   * layout.
   */
  @NonNull
  public final ImageView ivUseHelp;

  /**
   * Paired with tvVideoHelp and rvVideoHelp in the same way for the video-help ids.
   */
  @NonNull
  public final ImageView ivVideoHelp;

  /**
   * The video player view from the layout. This binding only holds a reference to it.
   */
  @NonNull
  public final StandardGSYVideoPlayer playerVideo;

  /**
   * rvContent is the one list that does not belong to either help section.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvUseHelp;

  @NonNull
  public final RecyclerView rvVideoHelp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseHelp;

  @NonNull
  public final TextView tvVideoHelp;

  /**
   * Parameters follow field order: the two images, the player, the three lists, then the three
   * texts. A subclass must pass its casted views in this exact order.
   */
  protected FragmentHelpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUseHelp,
      ImageView ivVideoHelp,
      StandardGSYVideoPlayer playerVideo,
      RecyclerView rvContent,
      RecyclerView rvUseHelp,
      RecyclerView rvVideoHelp,
      TextView tvTitle,
      TextView tvUseHelp,
      TextView tvVideoHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUseHelp = ivUseHelp;
    this.ivVideoHelp = ivVideoHelp;
    this.playerVideo = playerVideo;
    this.rvContent = rvContent;
    this.rvUseHelp = rvUseHelp;
    this.rvVideoHelp = rvVideoHelp;
    this.tvTitle = tvTitle;
    this.tvUseHelp = tvUseHelp;
    this.tvVideoHelp = tvVideoHelp;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root is only a parent for layout parameters unless attachToRoot is true.
    return DataBindingUtil.<FragmentHelpBinding>inflate(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The result has no parent. The caller attaches it, for example by returning it as a
    // fragment's view.
    return DataBindingUtil.<FragmentHelpBinding>inflate(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHelpBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on the root of a fragment_help tree, because the layout id chooses the subclass
    // that the cast expects.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
