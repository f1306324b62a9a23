/*
 * Binds the info module's tab RecyclerView, search EditText, search TextView and ViewPager fields
 * to views looked up by resource id, and clears all four fields on unbind.
 */
package com.torvolia.unionpay.mainv1.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.cloud.shop.R;

public class InfoMainFragment$$ViewBinder<T extends InfoMainFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // Each view is required, so binding fails with the quoted field name if the layout lacks
        // the id; castView then assigns the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tabRV, "field 'tabRV'");
        target.tabRV = finder.castView(view, R.id.tabRV, "field 'tabRV'");

        view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");

        view = finder.findRequiredView(source, R.id.searchText, "field 'searchText'");
        target.searchText = finder.castView(view, R.id.searchText, "field 'searchText'");

        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");

    }

    /**
     * Clearing the references lets the views of a destroyed layout be released while the fragment
     * itself stays alive.
     */
    public void unbind(T target) {
        target.tabRV = null;
        target.searchEdit = null;
        target.searchText = null;
        target.viewPager = null;
    }
}
