/*
 * Binds and releases the three views of MPosReceivablesNewActivity. bind looks up each id in the
 * source as a required view, casts it to the field's type and stores it on the target. unbind
 * nulls the same three fields, so the activity stops holding those views.
 */
package com.torvolia.unionpay.activity.mposreceivables;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class MPosReceivablesNewActivity$$ViewBinder<T extends MPosReceivablesNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView is given the field description so that a missing id fails with a
        // message naming the field.
        target.tvAmtPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amt_price, "field 'tvAmtPrice'"), R.id.tv_amt_price, "field 'tvAmtPrice'");
        target.tvNoticeSure = (Button) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_sure, "field 'tvNoticeSure'"), R.id.tv_notice_sure, "field 'tvNoticeSure'");
        target.tvBenefitPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_benefit_price, "field 'tvBenefitPrice'"), R.id.tv_benefit_price, "field 'tvBenefitPrice'");
    }

    @Override
    public void unbind(T target) {
        target.tvAmtPrice = null;
        target.tvNoticeSure = null;
        target.tvBenefitPrice = null;
    }
}
