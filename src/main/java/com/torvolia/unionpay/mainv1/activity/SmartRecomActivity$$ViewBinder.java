/*
 * Wires the five views of a SmartRecomActivity to its fields. bind looks up each view by its
 * resource id in the given source, casts it to the field's type and stores it on the target;
 * unbind clears the same fields.
 */
package com.torvolia.unionpay.mainv1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class SmartRecomActivity$$ViewBinder<T extends com.torvolia.unionpay.mainv1.activity.SmartRecomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error the finder raises when the id is
        // absent from the source, so a missing view stops binding at that field.
        view = finder.findRequiredView(source, R.id.priceRV, "field 'priceRV'");
        target.priceRV = finder.castView(view, R.id.priceRV, "field 'priceRV'");
        view = finder.findRequiredView(source, R.id.goodRV, "field 'goodRV'");
        target.goodRV = finder.castView(view, R.id.goodRV, "field 'goodRV'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.searchText, "field 'searchText'");
        target.searchText = finder.castView(view, R.id.searchText, "field 'searchText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the target drop its views after unbind; a later bind
        // fills them again.
        target.priceRV = null;
        target.goodRV = null;
        target.radioGroup = null;
        target.searchEdit = null;
        target.searchText = null;
    }
}
