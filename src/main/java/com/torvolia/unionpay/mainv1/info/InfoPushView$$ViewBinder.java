package com.torvolia.unionpay.mainv1.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class InfoPushView$$ViewBinder<T extends InfoPushView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleText, "field 'titleText'"), R.id.titleText, "field 'titleText'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.todayCountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.todayCountText, "field 'todayCountText'"), R.id.todayCountText, "field 'todayCountText'");
        target.monthCountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.monthCountText, "field 'monthCountText'"), R.id.monthCountText, "field 'monthCountText'");
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
        target.recyclerView = null;
        target.todayCountText = null;
        target.monthCountText = null;
    }
}
