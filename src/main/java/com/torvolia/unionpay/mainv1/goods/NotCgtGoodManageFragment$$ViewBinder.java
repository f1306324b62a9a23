/*
 * Fills the view fields of a NotCgtGoodManageFragment from its inflated layout and clears them
 * again. bind looks up each of the twelve fields by resource id through the ButterKnife Finder and
 * casts it to the field's declared type, and unbind sets the same twelve fields back to null. The
 * fragment reaches bind through its ButterKnife.bind(this, view) call in onViewCreated, so the
 * fields can be used only after that call.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torvolia.unionpay.mainv1.goods.view.ProductFilterView;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.cloud.shop.R;

/**
 * The type parameter lets this binder fill the package-private fields of NotCgtGoodManageFragment
 * or of any subclass of it, since it sits in the same package.
 */
public class NotCgtGoodManageFragment$$ViewBinder<T extends NotCgtGoodManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, and castView checks the found view against the declared type. A layout that
        // lacks any of these ids, or holds a different widget class for one, stops binding at that
        // field.
        target.searchEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'"), R.id.searchEdit, "field 'searchEdit'");
        target.searchText = (TextView) finder.castView(finder.findRequiredView(source, R.id.searchText, "field 'searchText'"), R.id.searchText, "field 'searchText'");
        target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.pageView = (PageView) finder.castView(finder.findRequiredView(source, R.id.pageView, "field 'pageView'"), R.id.pageView, "field 'pageView'");
        target.radioGroup = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
        target.notCgtCountText = (TextView) finder.castView(finder.findRequiredView(source, R.id.notCgtCountText, "field 'notCgtCountText'"), R.id.notCgtCountText, "field 'notCgtCountText'");
        target.amountText = (TextView) finder.castView(finder.findRequiredView(source, R.id.amountText, "field 'amountText'"), R.id.amountText, "field 'amountText'");
        target.negativeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.negativeText, "field 'negativeText'"), R.id.negativeText, "field 'negativeText'");
        target.runOutText = (TextView) finder.castView(finder.findRequiredView(source, R.id.runOutText, "field 'runOutText'"), R.id.runOutText, "field 'runOutText'");
        target.seeNegativeText = (TextView) finder.castView(finder.findRequiredView(source, R.id.seeNegativeText, "field 'seeNegativeText'"), R.id.seeNegativeText, "field 'seeNegativeText'");
        target.replenishmentText = (TextView) finder.castView(finder.findRequiredView(source, R.id.replenishmentText, "field 'replenishmentText'"), R.id.replenishmentText, "field 'replenishmentText'");
        target.productFilterView = (ProductFilterView) finder.castView(finder.findRequiredView(source, R.id.productFilterView, "field 'productFilterView'"), R.id.productFilterView, "field 'productFilterView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so no view from a torn-down layout
        // can be reached through the fragment.
        target.searchEdit = null;
        target.searchText = null;
        target.recyclerView = null;
        target.pageView = null;
        target.radioGroup = null;
        target.notCgtCountText = null;
        target.amountText = null;
        target.negativeText = null;
        target.runOutText = null;
        target.seeNegativeText = null;
        target.replenishmentText = null;
        target.productFilterView = null;
    }
}
