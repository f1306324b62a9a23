/*
 * Generated ButterKnife binder that fills the eleven TextView fields of VersionInfoFragment from a
 * view tree and clears them again. ButterKnife.bind(this, view) in the fragment reaches bind,
 * which looks up each id in source and casts it to the field's type. unbind sets every field back
 * to null, and the fragment's asynchronous product-count callback checks for that state before it
 * writes.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class VersionInfoFragment$$ViewBinder<T extends VersionInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted field description if the id is
   * absent from the layout, so removing one of these ids breaks binding at runtime rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field, so the view with this id must be a TextView
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.appNameText, "field 'appNameText'");
    target.appNameText = finder.castView(view, R.id.appNameText, "field 'appNameText'");
    view = finder.findRequiredView(source, R.id.teamText, "field 'teamText'");
    target.teamText = finder.castView(view, R.id.teamText, "field 'teamText'");
    view = finder.findRequiredView(source, R.id.deviceNumText, "field 'deviceNumText'");
    target.deviceNumText = finder.castView(view, R.id.deviceNumText, "field 'deviceNumText'");
    view = finder.findRequiredView(source, R.id.currentNetworkText, "field 'currentNetworkText'");
    target.currentNetworkText = finder.castView(view, R.id.currentNetworkText, "field 'currentNetworkText'");
    view = finder.findRequiredView(source, R.id.networkInfoText, "field 'networkInfoText'");
    target.networkInfoText = finder.castView(view, R.id.networkInfoText, "field 'networkInfoText'");
    view = finder.findRequiredView(source, R.id.productStateText, "field 'productStateText'");
    target.productStateText = finder.castView(view, R.id.productStateText, "field 'productStateText'");
    view = finder.findRequiredView(source, R.id.versionNameText, "field 'versionNameText'");
    target.versionNameText = finder.castView(view, R.id.versionNameText, "field 'versionNameText'");
    view = finder.findRequiredView(source, R.id.versionInfoText, "field 'versionInfoText'");
    target.versionInfoText = finder.castView(view, R.id.versionInfoText, "field 'versionInfoText'");
    view = finder.findRequiredView(source, R.id.tipText, "field 'tipText'");
    target.tipText = finder.castView(view, R.id.tipText, "field 'tipText'");
    view = finder.findRequiredView(source, R.id.upgradeText, "field 'upgradeText'");
    target.upgradeText = finder.castView(view, R.id.upgradeText, "field 'upgradeText'");
  }

  /**
   * Dropping the references means the fragment no longer holds its views; any field read after
   * this is null.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.appNameText = null;
    target.teamText = null;
    target.deviceNumText = null;
    target.currentNetworkText = null;
    target.networkInfoText = null;
    target.productStateText = null;
    target.versionNameText = null;
    target.versionInfoText = null;
    target.tipText = null;
    target.upgradeText = null;
  }
}
