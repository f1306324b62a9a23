/*
 * Connects the stock list screen's layout to its fragment, filling seven view fields by id and
 * clearing them again. bind looks up each view in the given source, then casts it to the field's
 * type; the field name string in each call names the field in the error that ButterKnife raises
 * when the view is missing or of the wrong type. unbind must run after the views are gone, so the
 * fragment no longer holds them.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class StockListFragment$$ViewBinder<T extends StockListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout lacking any of these ids fails at bind time rather than
   * leaving a null field for later code to hit.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.startTimeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.startTimeText, "field 'startTimeText'"), R.id.startTimeText, "field 'startTimeText'");
    target.endTimeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'"), R.id.endTimeText, "field 'endTimeText'");
    target.searchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'"), R.id.searchEdit, "field 'searchEdit'");
    target.typeSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'"), R.id.typeSpinner, "field 'typeSpinner'");
    target.taskStateSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.taskStateSpinner, "field 'taskStateSpinner'"), R.id.taskStateSpinner, "field 'taskStateSpinner'");
    target.searchText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.searchText, "field 'searchText'"), R.id.searchText, "field 'searchText'");
  }

  /**
   * Sets every bound field back to null, mirroring bind field for field.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.searchEdit = null;
    target.typeSpinner = null;
    target.taskStateSpinner = null;
    target.searchText = null;
  }
}
