/*
 * Fills the four ButterKnife-annotated view fields of a PresentationGoodsView from its view
 * hierarchy and clears them again on unbind.
 */
package com.torvolia.unionpay.difdisplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class PresentationGoodsView$$ViewBinder<T extends com.torvolia.unionpay.difdisplay.PresentationGoodsView>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.amountText, "field 'amountText'");
    target.amountText = finder.castView(view, R.id.amountText, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.qrcodeLayout, "field 'qrcodeLayout'");
    target.qrcodeLayout = finder.castView(view, R.id.qrcodeLayout, "field 'qrcodeLayout'");
    view = finder.findRequiredView(source, R.id.qrcodeImage, "field 'qrcodeImage'");
    target.qrcodeImage = finder.castView(view, R.id.qrcodeImage, "field 'qrcodeImage'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.amountText = null;
    target.qrcodeLayout = null;
    target.qrcodeImage = null;
  }
}
