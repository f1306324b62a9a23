/*
 * Binds the three views of the product search screen to the activity's fields and nulls them
 * again. bind finds each view by id in source and casts it to the field's type. unbind is reached
 * through ButterKnife.unbind in the activity's onDestroy and clears the same fields.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.widget.FlowLayout;
import com.cloud.shop.R;

public class ProductManageSearchActivity$$ViewBinder<T extends ProductManageSearchActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, with the quoted field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prodsearch_et_name, "field 'prodsearchEtName'");
    target.prodsearchEtName = finder.castView(view, R.id.prodsearch_et_name, "field 'prodsearchEtName'");
    view = finder.findRequiredView(source, R.id.prodsearch_tv_cancel, "field 'prodsearchTvCancel'");
    target.prodsearchTvCancel = finder.castView(view, R.id.prodsearch_tv_cancel, "field 'prodsearchTvCancel'");
    view = finder.findRequiredView(source, R.id.prodsearch_fl_hisitem, "field 'prodsearchFlHisitem'");
    target.prodsearchFlHisitem = finder.castView(view, R.id.prodsearch_fl_hisitem, "field 'prodsearchFlHisitem'");
  }

  @Override public void unbind(T target) {
    target.prodsearchEtName = null;
    target.prodsearchTvCancel = null;
    target.prodsearchFlHisitem = null;
  }
}
