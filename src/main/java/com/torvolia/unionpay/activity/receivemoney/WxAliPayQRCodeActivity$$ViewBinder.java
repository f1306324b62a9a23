/*
 * Binds the QR payment screen's six views by layout id into the activity's package-visible fields,
 * and clears those fields again on unbind. Each view is looked up as required, so a layout missing
 * one of these ids fails at bind time instead of leaving a null field. The quoted field names are
 * used only in that failure message. The ids here must stay in step with the @Bind annotations on
 * the activity.
 */
package com.torvolia.unionpay.activity.receivemoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class WxAliPayQRCodeActivity$$ViewBinder<T extends WxAliPayQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receive_step3_toolbar_actionbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.receive_step3_toolbar_actionbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.qrcodeImage, "field 'qrcodeImage'");
    target.qrcodeImage = finder.castView(view, R.id.qrcodeImage, "field 'qrcodeImage'");
    view = finder.findRequiredView(source, R.id.amountText, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.amountText, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.finishText, "field 'finishText'");
    target.finishText = finder.castView(view, R.id.finishText, "field 'finishText'");
    view = finder.findRequiredView(source, R.id.containerLayout, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.containerLayout, "field 'containerLayout'");
    view = finder.findRequiredView(source, R.id.tipText, "field 'tipText'");
    target.tipText = finder.castView(view, R.id.tipText, "field 'tipText'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.qrcodeImage = null;
    target.amountText = null;
    target.finishText = null;
    target.containerLayout = null;
    target.tipText = null;
  }
}
