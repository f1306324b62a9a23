/*
 * Wires the fragment's views to its fields and its click handler. bind looks up each view in the
 * source by id and casts it into the matching field. For the four date controls and the
 * tv_no_aim_user view, it also installs a debouncing listener that forwards the click to
 * onViewClicked. unbind nulls the same twelve fields so the fragment no longer holds the views.
 * bind must run after the layout is inflated, because every lookup is a required one.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class TodaySummaryFragment$$ViewBinder<T extends TodaySummaryFragment> implements ButterKnife.ViewBinder<T>{

@Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the description string in its message.
    // The string names both the field and the method because this one view feeds both.
    view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // handler here passes the clicked view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onViewClicked'");
        target.tvYesterday = (TextView) finder.castView(view, R.id.tv_yesterday, "field 'tvYesterday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_next_day, "field 'tvNextDay' and method 'onViewClicked'");
        target.tvNextDay = (TextView) finder.castView(view, R.id.tv_next_day, "field 'tvNextDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
        // From here to llBenefit the views are only stored, with no listener. castView checks each
        // view against the declared type and names the field when they don't match.
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvAmt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'"), R.id.tv_amt, "field 'tvAmt'");
        target.rvSaleSort = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_sale_sort, "field 'rvSaleSort'"), R.id.rv_sale_sort, "field 'rvSaleSort'");
        target.rvSaleListDetail = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_sale_list_detail, "field 'rvSaleListDetail'"), R.id.rv_sale_list_detail, "field 'rvSaleListDetail'");
        target.vNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.v_no_data, "field 'vNoData'"), R.id.v_no_data, "field 'vNoData'");
        target.vNoDataAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.v_no_data_all, "field 'vNoDataAll'"), R.id.v_no_data_all, "field 'vNoDataAll'");
        target.tvBenefit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_benefit, "field 'tvBenefit'"), R.id.tv_benefit, "field 'tvBenefit'");
        target.llBenefit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_benefit, "field 'llBenefit'"), R.id.ll_benefit, "field 'llBenefit'");
        // This view is looked up only to attach a click listener, so no field keeps it and unbind
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_no_aim_user, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views themselves.
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvYesterday = null;
        target.tvNextDay = null;
        target.tvOrderNum = null;
        target.tvAmt = null;
        target.rvSaleSort = null;
        target.rvSaleListDetail = null;
        target.vNoData = null;
        target.vNoDataAll = null;
        target.tvBenefit = null;
        target.llBenefit = null;
    }
}
