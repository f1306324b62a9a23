/*
 * Binds the thirteen views of CgtGoodManageFragment's layout into its fields, and later clears
 * them. bind looks each view up in source by resource id through the ButterKnife Finder, casts it
 * to the field's type and assigns it. The string passed with each lookup names the field in the
 * exception thrown when a required view is missing or has the wrong type. unbind sets the same
 * fields back to null, so the fragment holds no views after its layout is gone.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.goods.view.ProductFilterView;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

public class CgtGoodManageFragment$$ViewBinder<T extends CgtGoodManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is cast and stored before the
    // next search.
    View view;
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
    target.searchEdit = (EditText) finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.searchText, "field 'searchText'");
    target.searchText = (TextView) finder.castView(view, R.id.searchText, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pageView, "field 'pageView'");
    target.pageView = (PageView) finder.castView(view, R.id.pageView, "field 'pageView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.cgtCountText, "field 'cgtCountText'");
    target.cgtCountText = (TextView) finder.castView(view, R.id.cgtCountText, "field 'cgtCountText'");
    view = finder.findRequiredView(source, R.id.amountText, "field 'amountText'");
    target.amountText = (TextView) finder.castView(view, R.id.amountText, "field 'amountText'");
    view = finder.findRequiredView(source, R.id.negativeText, "field 'negativeText'");
    target.negativeText = (TextView) finder.castView(view, R.id.negativeText, "field 'negativeText'");
    view = finder.findRequiredView(source, R.id.runOutText, "field 'runOutText'");
    target.runOutText = (TextView) finder.castView(view, R.id.runOutText, "field 'runOutText'");
    view = finder.findRequiredView(source, R.id.seeNegativeText, "field 'seeNegativeText'");
    target.seeNegativeText = (TextView) finder.castView(view, R.id.seeNegativeText, "field 'seeNegativeText'");
    view = finder.findRequiredView(source, R.id.replenishmentText, "field 'replenishmentText'");
    target.replenishmentText = (TextView) finder.castView(view, R.id.replenishmentText, "field 'replenishmentText'");
    view = finder.findRequiredView(source, R.id.productFilterView, "field 'productFilterView'");
    target.productFilterView = (ProductFilterView) finder.castView(view, R.id.productFilterView, "field 'productFilterView'");
    view = finder.findRequiredView(source, R.id.zeroStockCB, "field 'zeroStockCB'");
    target.zeroStockCB = (CheckBox) finder.castView(view, R.id.zeroStockCB, "field 'zeroStockCB'");
  }

  /**
   * Clears exactly the fields bind filled, in the same order, so no stale view reference outlives
   * the layout.
   */
  @Override
  public void unbind(T target) {
    target.searchEdit = null;
    target.searchText = null;
    target.recyclerView = null;
    target.pageView = null;
    target.radioGroup = null;
    target.cgtCountText = null;
    target.amountText = null;
    target.negativeText = null;
    target.runOutText = null;
    target.seeNegativeText = null;
    target.replenishmentText = null;
    target.productFilterView = null;
    target.zeroStockCB = null;
  }
}
