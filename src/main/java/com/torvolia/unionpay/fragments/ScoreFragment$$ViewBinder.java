/*
 * Wires ScoreFragment's views to its fields through ButterKnife's ViewBinder contract. bind
 * resolves each required view from the source by resource id, casts it to the field's declared
 * type and assigns it, then attaches the date-row click handler. unbind reverses those
 * assignments, and bind must run before any fragment code touches these fields.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class ScoreFragment$$ViewBinder<T extends ScoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every view listed here must exist in the inflated layout; castView then
        // assigns it with the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_shop_sorce, "field 'tvShopSorce'");
        target.tvShopSorce = finder.castView(view, R.id.tv_shop_sorce, "field 'tvShopSorce'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_custcode, "field 'tvCustcode'");
        target.tvCustcode = finder.castView(view, R.id.tv_custcode, "field 'tvCustcode'");
        view = finder.findRequiredView(source, R.id.rg_choice, "field 'rgChoice'");
        target.rgChoice = finder.castView(view, R.id.rg_choice, "field 'rgChoice'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
        target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
        view = finder.findRequiredView(source, R.id.rb_conventional_score, "field 'rbConventionalScore'");
        target.rbConventionalScore = finder.castView(view, R.id.rb_conventional_score, "field 'rbConventionalScore'");
        view = finder.findRequiredView(source, R.id.rb_add_score, "field 'rbAddScore'");
        target.rbAddScore = finder.castView(view, R.id.rb_add_score, "field 'rbAddScore'");
        view = finder.findRequiredView(source, R.id.rb_deduct_marks, "field 'rbDeductMarks'");
        target.rbDeductMarks = finder.castView(view, R.id.rb_deduct_marks, "field 'rbDeductMarks'");
        // The date row is looked up only to attach a listener and is not kept in a field, so
        // unbind has nothing to clear for it. DebouncingOnClickListener drops taps that arrive in
        // quick succession, so one burst of taps reaches onClick once.
        view = finder.findRequiredView(source, R.id.rl_date, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same eleven fields bind set; the listener on the date row stays attached to
        // that view.
        target.tvDate = null;
        target.tvShopName = null;
        target.tvShopSorce = null;
        target.tvPhone = null;
        target.tvCustcode = null;
        target.rgChoice = null;
        target.rvData = null;
        target.rbAll = null;
        target.rbConventionalScore = null;
        target.rbAddScore = null;
        target.rbDeductMarks = null;
    }
}
