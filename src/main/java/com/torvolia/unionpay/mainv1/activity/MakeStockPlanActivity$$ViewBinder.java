/*
 * Fills the plan screen's eight view fields from the source by id. Seven are cast to their button,
 * radio button or spinner type, while the product type layout is kept as a plain View. Each lookup
 * is required, so a missing id fails binding, and unbind clears all eight fields.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class MakeStockPlanActivity$$ViewBinder<T extends MakeStockPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The string passed to each lookup names the field and goes into the error raised when the
        // view is missing or of the wrong type.
        target.sureBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'"), R.id.sureBtn, "field 'sureBtn'");
        target.taskTypeSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.taskTypeSpinner, "field 'taskTypeSpinner'"), R.id.taskTypeSpinner, "field 'taskTypeSpinner'");
        target.personSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.personSpinner, "field 'personSpinner'"), R.id.personSpinner, "field 'personSpinner'");
        target.productTypeSpinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.productTypeSpinner, "field 'productTypeSpinner'"), R.id.productTypeSpinner, "field 'productTypeSpinner'");
        target.allRB = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.allRB, "field 'allRB'"), R.id.allRB, "field 'allRB'");
        target.typeRB = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.typeRB, "field 'typeRB'"), R.id.typeRB, "field 'typeRB'");
        target.singleRB = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.singleRB, "field 'singleRB'"), R.id.singleRB, "field 'singleRB'");
        // There is no cast here because the field is declared as View, so any view type with this
        // id is accepted.
        target.productTypeLayout = (View) finder.findRequiredView(source, R.id.productTypeLayout, "field 'productTypeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views once binding is released.
        target.sureBtn = null;
        target.taskTypeSpinner = null;
        target.personSpinner = null;
        target.productTypeSpinner = null;
        target.allRB = null;
        target.typeRB = null;
        target.singleRB = null;
        target.productTypeLayout = null;
    }
}
