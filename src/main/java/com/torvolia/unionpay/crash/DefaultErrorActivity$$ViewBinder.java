/*
 * ButterKnife binder for DefaultErrorActivity. bind finds the back and title views in the source
 * by id and stores them in the activity's fields. The quoted field names label the error raised
 * when a required view is missing or has the wrong type. unbind clears both fields.
 */
package com.torvolia.unionpay.crash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

/**
 * ButterKnife ViewBinder
 * <p>
 * Binds the Views to the injection helper class.
 *
 * @see DefaultErrorActivity
 */
public class DefaultErrorActivity$$ViewBinder<T extends DefaultErrorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Clears the references set in bind so the activity no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvBack = null;
        target.tvTitle = null;
    }

}
