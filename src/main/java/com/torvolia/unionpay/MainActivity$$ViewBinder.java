/*
 * Connects the MainActivity layout to the activity's fields and click handler. bind looks up six
 * labels by resource id, casts them and stores them in the target's fields. It then attaches a
 * click listener to nine views (seven tabs, logout and settings), each forwarding the clicked view
 * to target.onViewClicked. unbind clears only the six label fields; the click listeners stay on
 * their views.
 */
package com.torvolia.unionpay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

/**
 * Bound to any MainActivity subtype T, so the same field names and onViewClicked must exist on T.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so every id used here must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.tv_today_amt, "field 'tvTodayAmt'");
        target.tvTodayAmt = finder.castView(view, R.id.tv_today_amt, "field 'tvTodayAmt'");
        view = finder.findRequiredView(source, R.id.tv_schedule_num, "field 'tvScheduleNum'");
        target.tvScheduleNum = finder.castView(view, R.id.tv_schedule_num, "field 'tvScheduleNum'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_ymd, "field 'tvYmd'");
        target.tvYmd = finder.castView(view, R.id.tv_ymd, "field 'tvYmd'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
        target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        // The description names the method, not a field, so a missing tab view is reported against
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.ll_tab1, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // a fast double tap opens the target screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tab2, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tab3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tab4, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tab5, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tab6, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tab7, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the six fields are nulled; after unbind, a tap on a tab still calls onViewClicked on
     * the old target.
     */
    @Override
    public void unbind(T target) {
        target.tvTodayAmt = null;
        target.tvScheduleNum = null;
        target.tvTime = null;
        target.tvYmd = null;
        target.tvWeek = null;
        target.tvVersion = null;
    }
}
