/*
 * Connects MemberListFragment's seven view fields to views found by id in the fragment's inflated
 * layout when ButterKnife.bind(this, view) runs in onViewCreated, and sets them all back to null
 * in unbind.
 */
package com.torvolia.unionpay.activity.memberlist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cloud.shop.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListFragment$$ViewBinder<T extends MemberListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T fragment, Object source) {
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout, and castView fails if the view has another type, so the layout must contain all
        // seven views.
        fragment.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        fragment.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        fragment.materialHeader = (MaterialHeader) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'materialHeader'"), R.id.header, "field 'materialHeader'");
        fragment.memberCountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.memberCountText, "field 'memberCountText'"), R.id.memberCountText, "field 'memberCountText'");
        fragment.integralText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.integralText, "field 'integralText'"), R.id.integralText, "field 'integralText'");
        fragment.phoneEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit'"), R.id.phoneEdit, "field 'phoneEdit'");
        fragment.searchText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.searchText, "field 'searchText'"), R.id.searchText, "field 'searchText'");
    }

    @Override
    public void unbind(T fragment) {
        // Nulling each field drops the fragment's references to the views it was bound to.
        fragment.refreshLayout = null;
        fragment.recyclerView = null;
        fragment.materialHeader = null;
        fragment.memberCountText = null;
        fragment.integralText = null;
        fragment.phoneEdit = null;
        fragment.searchText = null;
    }
}
