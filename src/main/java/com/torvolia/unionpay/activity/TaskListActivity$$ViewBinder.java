/*
 * Binds TaskListActivity's rvMessType field to the RecyclerView with id rv_mess_type when
 * ButterKnife binds the activity, and clears the field on unbind.
 */
package com.torvolia.unionpay.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class TaskListActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.TaskListActivity> implements ButterKnife.ViewBinder<T> {
    public TaskListActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description if the layout has no such view.
        target.rvMessType = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_mess_type, "field 'rvMessType'"), R.id.rv_mess_type, "field 'rvMessType'");
    }

    @Override
    public void unbind(T target) {
        target.rvMessType = null;
    }
}
