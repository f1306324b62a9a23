/*
 * Binds the order-detail screen's views into the activity fields that hold them, and clears those
 * fields again. bind fills each field by finding its layout id in the source view tree and casting
 * the view; unbind sets every field back to null.
 */
package com.torvolia.unionpay.activity.storemanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class OrderDetealsActivity$$ViewBinder<T extends OrderDetealsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
    // castView checks the view against the field's declared type, here a RecyclerView. The other
    // fields are TextViews, and llRefund is a LinearLayout.
    target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_id_copy, "field 'tvOrderIdCopy'");
    target.tvOrderIdCopy = finder.castView(view, R.id.tv_order_id_copy, "field 'tvOrderIdCopy'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_class_num, "field 'tvClassNum'");
    target.tvClassNum = finder.castView(view, R.id.tv_class_num, "field 'tvClassNum'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_benefit, "field 'tvBenefit'");
    target.tvBenefit = finder.castView(view, R.id.tv_benefit, "field 'tvBenefit'");
    view = finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tv_amt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_refund_amt, "field 'tvRefundAmt'");
    target.tvRefundAmt = finder.castView(view, R.id.tv_refund_amt, "field 'tvRefundAmt'");
    view = finder.findRequiredView(source, R.id.ll_refund, "field 'llRefund'");
    target.llRefund = finder.castView(view, R.id.ll_refund, "field 'llRefund'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
  }

  @Override
  public void unbind(T target) {
    target.rvGoods = null;
    target.tvOrderId = null;
    target.tvOrderIdCopy = null;
    target.tvState = null;
    target.tvPayType = null;
    target.tvName = null;
    target.tvClassNum = null;
    target.tvGoodsNum = null;
    target.tvTotalMoney = null;
    target.tvBenefit = null;
    target.tvAmt = null;
    target.tvTime = null;
    target.tvRefundAmt = null;
    target.llRefund = null;
    target.tvCard = null;
  }
}
