/*
 * Connects each view field of a MainHeadView to its child view in the inflated layout, and later
 * releases those references. bind looks up each id under the given source through the finder and
 * casts the view to the field's type. unbind sets the same fourteen fields back to null.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class MainHeadView$$ViewBinder<T extends MainHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required. If the layout lacks one, findRequiredView throws instead of leaving the
   * field null, and the quoted field name appears in that error. castView converts the found View
   * to the field's declared type, so a view of the wrong type also fails here. MainHeadView's
   * constructor reaches this through ButterKnife.bind(this) right after inflating view_main_head,
   * so every id must exist in that layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logoImage, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.logoImage, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.shopImage, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.shopImage, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.shopNameText, "field 'shopNameText'");
    target.shopNameText = finder.castView(view, R.id.shopNameText, "field 'shopNameText'");
    view = finder.findRequiredView(source, R.id.avatarImage, "field 'avatarImage'");
    target.avatarImage = finder.castView(view, R.id.avatarImage, "field 'avatarImage'");
    view = finder.findRequiredView(source, R.id.cashierText, "field 'cashierText'");
    target.cashierText = finder.castView(view, R.id.cashierText, "field 'cashierText'");
    view = finder.findRequiredView(source, R.id.dateText, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.dateText, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.timeText, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.timeText, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.customerServiceText, "field 'customerServiceText'");
    target.customerServiceText = finder.castView(view, R.id.customerServiceText, "field 'customerServiceText'");
    view = finder.findRequiredView(source, R.id.ticketText, "field 'ticketText'");
    target.ticketText = finder.castView(view, R.id.ticketText, "field 'ticketText'");
    view = finder.findRequiredView(source, R.id.refreshText, "field 'refreshText'");
    target.refreshText = finder.castView(view, R.id.refreshText, "field 'refreshText'");
    view = finder.findRequiredView(source, R.id.clearCacheText, "field 'clearCacheText'");
    target.clearCacheText = finder.castView(view, R.id.clearCacheText, "field 'clearCacheText'");
    view = finder.findRequiredView(source, R.id.networkText, "field 'networkText'");
    target.networkText = finder.castView(view, R.id.networkText, "field 'networkText'");
    view = finder.findRequiredView(source, R.id.offlineOrderText, "field 'offlineOrderText'");
    target.offlineOrderText = finder.castView(view, R.id.offlineOrderText, "field 'offlineOrderText'");
    view = finder.findRequiredView(source, R.id.versionText, "field 'versionText'");
    target.versionText = finder.castView(view, R.id.versionText, "field 'versionText'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds its child views; any of
   * these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.logoImage = null;
    target.shopImage = null;
    target.shopNameText = null;
    target.avatarImage = null;
    target.cashierText = null;
    target.dateText = null;
    target.timeText = null;
    target.customerServiceText = null;
    target.ticketText = null;
    target.refreshText = null;
    target.clearCacheText = null;
    target.networkText = null;
    target.offlineOrderText = null;
    target.versionText = null;
  }
}
