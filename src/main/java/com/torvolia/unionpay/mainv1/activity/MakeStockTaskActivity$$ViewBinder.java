/*
 * Connects the annotated view fields of MakeStockTaskActivity to the views in its inflated layout
 * through ButterKnife. bind fills all nine fields, and unbind clears them again, so bind must run
 * after the layout is set and before any field is read.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binder is generic over T, so it also binds the same fields on any subclass of the activity.
 */
public class MakeStockTaskActivity$$ViewBinder<T extends MakeStockTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing from
    // the layout, so a missing id breaks binding at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    // castView casts the found view to the field's declared type, here the refresh layout type.
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // This field is bound from the id header, not from an id that matches its own name.
    view = finder.findRequiredView(source, R.id.header, "field 'materialHeader'");
    target.materialHeader = finder.castView(view, R.id.header, "field 'materialHeader'");
    view = finder.findRequiredView(source, R.id.startTimeText, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.startTimeText, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.endTimeText, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = finder.castView(view, R.id.typeSpinner, "field 'typeSpinner'");
    view = finder.findRequiredView(source, R.id.taskStateSpinner, "field 'taskStateSpinner'");
    target.taskStateSpinner = finder.castView(view, R.id.taskStateSpinner, "field 'taskStateSpinner'");
    view = finder.findRequiredView(source, R.id.searchText, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.searchText, "field 'searchText'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views; this set must match the
    // fields bound above.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.materialHeader = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.searchEdit = null;
    target.typeSpinner = null;
    target.taskStateSpinner = null;
    target.searchText = null;
  }
}
