/*
 * Connects AccountManageFragment's seven view fields to its inflated layout and clears them again.
 * bind looks up each view by its resource id, casts it to the field's declared type and assigns
 * it. unbind sets the same seven fields back to null, so the fragment must not touch them after
 * unbinding until bind runs again.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class AccountManageFragment$$ViewBinder<T extends AccountManageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup. findRequiredView fails with the quoted field
        // description when an id is absent from the layout, so a missing view is reported at bind
        // time, not later as a null field.
        View view;
        view = finder.findRequiredView(source, R.id.numText, "field 'numText'");
        target.numText = finder.castView(view, R.id.numText, "field 'numText'");
        view = finder.findRequiredView(source, R.id.locationText, "field 'locationText'");
        target.locationText = finder.castView(view, R.id.locationText, "field 'locationText'");
        view = finder.findRequiredView(source, R.id.employeeAccountText, "field 'employeeAccountText'");
        target.employeeAccountText = finder.castView(view, R.id.employeeAccountText, "field 'employeeAccountText'");
        view = finder.findRequiredView(source, R.id.addEmployeeText, "field 'addEmployeeText'");
        target.addEmployeeText = finder.castView(view, R.id.addEmployeeText, "field 'addEmployeeText'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.header, "field 'materialHeader'");
        target.materialHeader = finder.castView(view, R.id.header, "field 'materialHeader'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references stops the fragment from holding the old view tree; every field
        // set in bind is cleared here.
        target.numText = null;
        target.locationText = null;
        target.employeeAccountText = null;
        target.addEmployeeText = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.materialHeader = null;
    }
}
