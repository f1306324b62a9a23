/*
 * Connects the payment-confirm screen's fields to views in its inflated layout and sends clicks to
 * the screen's single click handler. bind looks up each view by id, casts it to the field's type
 * and stores it on the target. For the back header, the commit button and the get-code button it
 * also attaches a listener that forwards to onViewClicked. unbind clears the same seven fields, so
 * the screen no longer holds its views after teardown.
 */
package com.torvolia.unionpay.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class OrderPayConfirmActivity$$ViewBinder<T extends OrderPayConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.header_left, "field 'header_left' and method 'onViewClicked'");
    target.header_left = (LinearLayout) finder.castView(view, R.id.header_left, "field 'header_left'");
    // DebouncingOnClickListener drops further clicks until its re-enable is posted on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_tv, "field 'mCommitTv' and method 'onViewClicked'");
    target.mCommitTv = (TextView) finder.castView(view, R.id.commit_tv, "field 'mCommitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vyf_tv, "field 'mVyfTv'");
    target.mVyfTv = (EditText) finder.castView(view, R.id.vyf_tv, "field 'mVyfTv'");
    view = finder.findRequiredView(source, R.id.get_vyf_code, "field 'mGetVyfCode' and method 'onViewClicked'");
    target.mGetVyfCode = (TextView) finder.castView(view, R.id.get_vyf_code, "field 'mGetVyfCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_last, "field 'mPhoneLast'");
    target.mPhoneLast = (TextView) finder.castView(view, R.id.phone_last, "field 'mPhoneLast'");
    view = finder.findRequiredView(source, R.id.vyf_cb, "field 'mVyfCb'");
    target.mVyfCb = (CheckBox) finder.castView(view, R.id.vyf_cb, "field 'mVyfCb'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields assigned in bind; a field bound there without a matching line
    // here keeps its view referenced.
    target.tv_title = null;
    target.header_left = null;
    target.mCommitTv = null;
    target.mVyfTv = null;
    target.mGetVyfCode = null;
    target.mPhoneLast = null;
    target.mVyfCb = null;
  }
}
