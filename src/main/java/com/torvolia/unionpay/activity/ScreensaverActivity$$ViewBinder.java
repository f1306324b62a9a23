/*
 * Binds the fifteen view fields of a ScreensaverActivity to views in its layout and later clears
 * them. bind looks up each id through the finder and casts the result to the field's declared
 * type. unbind sets the same fields back to null, so the activity keeps no references into a
 * layout that has been released.
 */
package com.torvolia.unionpay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

/**
 * T is bounded by ScreensaverActivity so the binder can assign that activity's package-private
 * fields directly.
 */
public class ScreensaverActivity$$ViewBinder<T extends ScreensaverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view only between the find and the cast, and is then reused
    // for the next id.
    View view;
    // The quoted field name is the description the finder uses when the id is missing, so the
    // error points at the exact field that could not be bound.
    view = finder.findRequiredView(source, R.id.tv_updateTime, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, R.id.tv_updateTime, "field 'tvUpdateTime'");
    view = finder.findRequiredView(source, R.id.tv_cigaretteOrderTotalNum, "field 'tvCigaretteOrderTotalNum'");
    target.tvCigaretteOrderTotalNum = finder.castView(view, R.id.tv_cigaretteOrderTotalNum, "field 'tvCigaretteOrderTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_orderTotalNum, "field 'tvOrderTotalNum'");
    target.tvOrderTotalNum = finder.castView(view, R.id.tv_orderTotalNum, "field 'tvOrderTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_cigaretteSale, "field 'tvCigaretteSale'");
    target.tvCigaretteSale = finder.castView(view, R.id.tv_cigaretteSale, "field 'tvCigaretteSale'");
    view = finder.findRequiredView(source, R.id.tv_cigaretteProfit, "field 'tvCigaretteProfit'");
    target.tvCigaretteProfit = finder.castView(view, R.id.tv_cigaretteProfit, "field 'tvCigaretteProfit'");
    view = finder.findRequiredView(source, R.id.tv_otherOrderTotalNum, "field 'tvOtherOrderTotalNum'");
    target.tvOtherOrderTotalNum = finder.castView(view, R.id.tv_otherOrderTotalNum, "field 'tvOtherOrderTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_otherSale, "field 'tvOtherSale'");
    target.tvOtherSale = finder.castView(view, R.id.tv_otherSale, "field 'tvOtherSale'");
    view = finder.findRequiredView(source, R.id.tv_otherProfit, "field 'tvOtherProfit'");
    target.tvOtherProfit = finder.castView(view, R.id.tv_otherProfit, "field 'tvOtherProfit'");
    view = finder.findRequiredView(source, R.id.tv_cigaretteQuantity, "field 'tvCigaretteQuantity'");
    target.tvCigaretteQuantity = finder.castView(view, R.id.tv_cigaretteQuantity, "field 'tvCigaretteQuantity'");
    view = finder.findRequiredView(source, R.id.tv_cigaretteSale1, "field 'tvCigaretteSale1'");
    target.tvCigaretteSale1 = finder.castView(view, R.id.tv_cigaretteSale1, "field 'tvCigaretteSale1'");
    view = finder.findRequiredView(source, R.id.tv_cigaretteProfit1, "field 'tvCigaretteProfit1'");
    target.tvCigaretteProfit1 = finder.castView(view, R.id.tv_cigaretteProfit1, "field 'tvCigaretteProfit1'");
    // Both RecyclerView fields use the same generic castView as the TextViews; the target type is
    // inferred from the field being assigned.
    view = finder.findRequiredView(source, R.id.rv_cigarette, "field 'rvCigarette'");
    target.rvCigarette = finder.castView(view, R.id.rv_cigarette, "field 'rvCigarette'");
    view = finder.findRequiredView(source, R.id.rv_nonSmoke, "field 'rvNonSmoke'");
    target.rvNonSmoke = finder.castView(view, R.id.rv_nonSmoke, "field 'rvNonSmoke'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_no_data1, "field 'tvNoData1'");
    target.tvNoData1 = finder.castView(view, R.id.tv_no_data1, "field 'tvNoData1'");
  }

  /**
   * Must be called only after bind. It releases every field that bind filled, including the two
   * list views and the two placeholder texts.
   */
  @Override
  public void unbind(T target) {
    // The order matches bind. Any field added to bind but left out here would keep pointing at a
    // discarded view tree.
    target.tvUpdateTime = null;
    target.tvCigaretteOrderTotalNum = null;
    target.tvOrderTotalNum = null;
    target.tvCigaretteSale = null;
    target.tvCigaretteProfit = null;
    target.tvOtherOrderTotalNum = null;
    target.tvOtherSale = null;
    target.tvOtherProfit = null;
    target.tvCigaretteQuantity = null;
    target.tvCigaretteSale1 = null;
    target.tvCigaretteProfit1 = null;
    target.rvCigarette = null;
    target.rvNonSmoke = null;
    target.tvNoData = null;
    target.tvNoData1 = null;
  }
}
