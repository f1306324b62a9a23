/*
 * Binds three views of a PageView from its inflated layout by resource id: a RecyclerView and two
 * ImageViews. Each lookup is required, so a missing id or a view of the wrong type fails at bind
 * time rather than later. unbind clears the same three fields.
 */
package com.torvolia.unionpay.mainv1.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class PageView$$ViewBinder<T extends PageView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.preText = finder.castView((View) finder.findRequiredView(source, R.id.preText, "field 'preText'"), R.id.preText, "field 'preText'");
        target.nextText = finder.castView((View) finder.findRequiredView(source, R.id.nextText, "field 'nextText'"), R.id.nextText, "field 'nextText'");
    }
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.preText = null;
        target.nextText = null;
    }

}
