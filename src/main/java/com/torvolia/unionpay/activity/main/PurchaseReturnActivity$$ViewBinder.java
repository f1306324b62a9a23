/*
 * Binds the six title-bar and list views of PurchaseReturnActivity's layout into its fields, and
 * clears them again. bind looks up each id in source through the ButterKnife finder, which
 * requires the view to be present, then casts it to the field's type. The quoted "field 'x'" text
 * names the field in the error raised when a view is missing. unbind sets the same six fields to
 * null, so it undoes every assignment bind made and the activity holds no view references
 * afterwards.
 */
package com.torvolia.unionpay.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class PurchaseReturnActivity$$ViewBinder<T extends PurchaseReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'");
    target.rvMessType = (RecyclerView) finder.castView(view, R.id.rv_mess_type, "field 'rvMessType'");
  }

  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.rvMessType = null;
  }
}
