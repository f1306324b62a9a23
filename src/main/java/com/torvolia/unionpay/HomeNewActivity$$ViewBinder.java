/*
 * Binds HomeNewActivity's views for ButterKnife. bind looks up each required view in source,
 * stores it in the activity's field and attaches debouncing click listeners that call the
 * activity's handlers. unbind nulls the same fields. The description strings only name the field
 * or method in the error raised when an id is missing from the layout.
 */
package com.torvolia.unionpay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class HomeNewActivity$$ViewBinder<T extends HomeNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.footer_lly = finder.castView((View) finder.findRequiredView(source, R.id.footer_lly, "field 'footer_lly'"), R.id.footer_lly, "field 'footer_lly'");

        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvYmd = finder.castView((View) finder.findRequiredView(source, R.id.tv_ymd, "field 'tvYmd'"), R.id.tv_ymd, "field 'tvYmd'");
        target.tvWeek = finder.castView((View) finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'"), R.id.tv_week, "field 'tvWeek'");
        target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        // tv_help is both a field and a click source, so one lookup serves both the assignment and
        // the listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // tv_refresh and tv_settings share onViewClicked; the clicked view is passed on so the
            // activity can tell them apart by id.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.footer_lly = null;

        target.tvTime = null;
        target.tvYmd = null;
        target.tvWeek = null;
        target.tvVersion = null;
        target.tvHelp = null;
    }
}
