/*
 * Copies the views of the staff login layout into the matching fields of a StaffLoginView and
 * clears them again. bind looks up each id in the given source and assigns it, casting to the
 * field's declared type except for the two layout containers, which stay plain View. unbind nulls
 * the same thirteen fields so the target no longer holds the views. StaffLoginView calls bind
 * before attaching its listeners, because those listeners dereference these fields.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class StaffLoginView$$ViewBinder<T extends StaffLoginView> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * inflated layout, so every id listed here must exist in it.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.codeLoginText, "field 'codeLoginText'");
    target.codeLoginText = finder.castView(view, R.id.codeLoginText, "field 'codeLoginText'");
    view = finder.findRequiredView(source, R.id.pwdLoginText, "field 'pwdLoginText'");
    target.pwdLoginText = finder.castView(view, R.id.pwdLoginText, "field 'pwdLoginText'");
    view = finder.findRequiredView(source, R.id.codeLayout, "field 'codeLayout'");
    target.codeLayout = view;
    view = finder.findRequiredView(source, R.id.pwdLayout, "field 'pwdLayout'");
    target.pwdLayout = view;
    view = finder.findRequiredView(source, R.id.custCodeEdit, "field 'custCodeEdit'");
    target.custCodeEdit = finder.castView(view, R.id.custCodeEdit, "field 'custCodeEdit'");
    view = finder.findRequiredView(source, R.id.accountEdit, "field 'accountEdit'");
    target.accountEdit = finder.castView(view, R.id.accountEdit, "field 'accountEdit'");
    view = finder.findRequiredView(source, R.id.codeEdit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.codeEdit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.getCodeText, "field 'getCodeText'");
    target.getCodeText = finder.castView(view, R.id.getCodeText, "field 'getCodeText'");
    view = finder.findRequiredView(source, R.id.pwdEdit, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.pwdEdit, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.pwdCustCodeEdit, "field 'pwdCustCodeEdit'");
    target.pwdCustCodeEdit = finder.castView(view, R.id.pwdCustCodeEdit, "field 'pwdCustCodeEdit'");
    view = finder.findRequiredView(source, R.id.pwdAccountEdit, "field 'pwdAccountEdit'");
    target.pwdAccountEdit = finder.castView(view, R.id.pwdAccountEdit, "field 'pwdAccountEdit'");
    // The checkbox id iv_pwd_cansee is bound to the field switchPwdCB; the quoted string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.iv_pwd_cansee, "field 'switchPwdCB'");
    target.switchPwdCB = finder.castView(view, R.id.iv_pwd_cansee, "field 'switchPwdCB'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'loginText'");
    target.loginText = finder.castView(view, R.id.tv_login, "field 'loginText'");
  }

  /**
   * Only nulls the fields, in the same order bind set them; listeners that StaffLoginView attached
   * to these views are not removed here.
   */
  @Override public void unbind(T target) {
    target.codeLoginText = null;
    target.pwdLoginText = null;
    target.codeLayout = null;
    target.pwdLayout = null;
    target.custCodeEdit = null;
    target.accountEdit = null;
    target.codeEdit = null;
    target.getCodeText = null;
    target.pwdEdit = null;
    target.pwdCustCodeEdit = null;
    target.pwdAccountEdit = null;
    target.switchPwdCB = null;
    target.loginText = null;
  }
}
