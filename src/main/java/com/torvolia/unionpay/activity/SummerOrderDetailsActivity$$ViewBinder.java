/*
 * Connects SummerOrderDetailsActivity to its layout: bind looks up eleven views by resource id and
 * stores each one in the matching activity field, and unbind sets those same fields back to null.
 */
package com.torvolia.unionpay.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView;
import com.cloud.shop.R;

public class SummerOrderDetailsActivity$$ViewBinder<T extends SummerOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description when the
   * id is absent from source. castView then converts the found view to the field's declared type,
   * so a view of the wrong class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The sales list is bound under swipe_target, the id SwipeToLoadLayout looks for as its
    // content child, so this id has to stay in step with that layout as well as with the field.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'rvSales'");
    target.rvSales = finder.castView(view, R.id.swipe_target, "field 'rvSales'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_operate_name, "field 'tvOperateName'");
    target.tvOperateName = finder.castView(view, R.id.tv_operate_name, "field 'tvOperateName'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_size, "field 'tvGoodsSize'");
    target.tvGoodsSize = finder.castView(view, R.id.tv_goods_size, "field 'tvGoodsSize'");
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tvOriginPrice'");
    target.tvOriginPrice = finder.castView(view, R.id.tv_origin_price, "field 'tvOriginPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_inPrice, "field 'tvOrderInPrice'");
    target.tvOrderInPrice = finder.castView(view, R.id.tv_order_inPrice, "field 'tvOrderInPrice'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'");
    target.vNoData = finder.castView(view, R.id.v_no_data, "field 'vNoData'");
    // A second empty-state view, separate from v_no_data: this one covers only the order detail
    // panel, not the sales list.
    view = finder.findRequiredView(source, R.id.order_details_no_data, "field 'vDetailsNoData'");
    target.vDetailsNoData = finder.castView(view, R.id.order_details_no_data, "field 'vDetailsNoData'");
  }

  /**
   * Must clear exactly the fields that bind assigns, so the activity keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvSales = null;
    target.tvOrderTime = null;
    target.tvOrderId = null;
    target.tvOperateName = null;
    target.rvGoods = null;
    target.tvGoodsSize = null;
    target.tvOriginPrice = null;
    target.tvOrderInPrice = null;
    target.swipeToLoadLayout = null;
    target.vNoData = null;
    target.vDetailsNoData = null;
  }
}
