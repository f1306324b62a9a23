/*
 * Binds the custCodeEdit, deleteImage and loginText fields of an OfflineLoginView to the views
 * found by id, and nulls them on unbind.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class OfflineLoginView$$ViewBinder<T extends OfflineLoginView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custCodeEdit, "field 'custCodeEdit'");
    target.custCodeEdit = (EditText) finder.castView(view, R.id.custCodeEdit, "field 'custCodeEdit'");
    view = finder.findRequiredView(source, R.id.deleteImage, "field 'deleteImage'");
    target.deleteImage = (ImageView) finder.castView(view, R.id.deleteImage, "field 'deleteImage'");
    // Here the field name differs from its id: loginText comes from R.id.tv_login.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginText'");
    target.loginText = (TextView) finder.castView(view, R.id.tv_login, "field 'loginText'");
  }

  /**
   * Clears the three references that bind() set.
   */
  @Override public void unbind(T target) {
    target.custCodeEdit = null;
    target.deleteImage = null;
    target.loginText = null;
  }
}
