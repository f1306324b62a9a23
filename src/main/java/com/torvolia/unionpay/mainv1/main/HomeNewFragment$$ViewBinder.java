/*
 * Looks up each view that HomeNewFragment needs under the given source view and stores it in the
 * matching package-private field of the target. Unbind clears those same fields again. bind must
 * run after the layout is inflated and before the fragment touches any of these fields. After
 * unbind all of them are null, so any later access would throw. Ids and fields are paired one to
 * one, and the field name strings appear only in failure messages.
 */
package com.torvolia.unionpay.mainv1.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.info.InfoPushView;
import com.torvolia.unionpay.mainv1.view.HomeGoodRecommendView;
import com.torvolia.unionpay.mainv1.view.HomeRankView;
import com.torvolia.unionpay.mainv1.view.HomeStatisticsView;
import com.cloud.shop.R;

public class HomeNewFragment$$ViewBinder<T extends HomeNewFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with a message naming the field when the id is missing from the
     * layout, so a renamed or removed view breaks at bind time rather than later. castView then
     * checks that the view has the declared custom type. The three plain View fields skip the cast
     * step.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.homeStatisticsView =
                (HomeStatisticsView) finder.castView(
                        (View) finder.findRequiredView(source, R.id.statisticsView, "field 'homeStatisticsView'"),
                        R.id.statisticsView,
                        "field 'homeStatisticsView'");
        target.cgtRankView =
                (HomeRankView) finder.castView(
                        (View) finder.findRequiredView(source, R.id.cgtRankView, "field 'cgtRankView'"),
                        R.id.cgtRankView,
                        "field 'cgtRankView'");
        target.notCgtRankView =
                (HomeRankView) finder.castView(
                        (View) finder.findRequiredView(source, R.id.notCgtRankView, "field 'notCgtRankView'"),
                        R.id.notCgtRankView,
                        "field 'notCgtRankView'");
        target.cashRegisterLayout =
                (View) finder.findRequiredView(source, R.id.cashRegisterLayout, "field 'cashRegisterLayout'");
        target.saleListLayout =
                (View) finder.findRequiredView(source, R.id.saleListLayout, "field 'saleListLayout'");
        target.recommendLayout =
                (View) finder.findRequiredView(source, R.id.recommendLayout, "field 'recommendLayout'");
        target.infoPushView =
                (InfoPushView) finder.castView(
                        (View) finder.findRequiredView(source, R.id.infoPushView, "field 'infoPushView'"),
                        R.id.infoPushView,
                        "field 'infoPushView'");
        target.goodRecommendView =
                (HomeGoodRecommendView) finder.castView(
                        (View) finder.findRequiredView(source, R.id.recommendView, "field 'goodRecommendView'"),
                        R.id.recommendView,
                        "field 'goodRecommendView'");
    }

    /**
     * Nulls all eight fields, dropping the fragment's references to the views.
     */
    public void unbind(T target) {
        target.homeStatisticsView = null;
        target.cgtRankView = null;
        target.notCgtRankView = null;
        target.cashRegisterLayout = null;
        target.saleListLayout = null;
        target.recommendLayout = null;
        target.infoPushView = null;
        target.goodRecommendView = null;
    }
}
