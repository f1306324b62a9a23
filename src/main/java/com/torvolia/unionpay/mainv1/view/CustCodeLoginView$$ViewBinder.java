/*
 * Connects the four views of CustCodeLoginView's layout to its fields and clears them again. bind
 * looks up each id with the ButterKnife finder, which fails with the quoted field name if the view
 * is absent. It then casts the view to the field's type. unbind sets the same four fields back to
 * null.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class CustCodeLoginView$$ViewBinder<T extends com.torvolia.unionpay.mainv1.view.CustCodeLoginView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id and field name here must stay in step with the matching @Bind annotation in
    // CustCodeLoginView.
    view = finder.findRequiredView(source, R.id.et_name, "field 'custCodeEdit'");
    target.custCodeEdit = (EditText) finder.castView(view, R.id.et_name, "field 'custCodeEdit'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdEdit'");
    target.pwdEdit = (EditText) finder.castView(view, R.id.et_pwd, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.iv_pwd_cansee, "field 'switchPwdCB'");
    target.switchPwdCB = (CheckBox) finder.castView(view, R.id.iv_pwd_cansee, "field 'switchPwdCB'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginText'");
    target.loginText = (TextView) finder.castView(view, R.id.tv_login, "field 'loginText'");
  }

  @Override
  public void unbind(T target) {
    target.custCodeEdit = null;
    target.pwdEdit = null;
    target.switchPwdCB = null;
    target.loginText = null;
  }
}
