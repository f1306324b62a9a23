/*
 * Exposes the views of fragment_member_list as public final fields and offers static inflate and
 * bind factories that resolve that layout through DataBindingUtil. The fields are set only in the
 * protected constructor, from views that FragmentMemberListBindingImpl has already located and
 * cast. The order of the parameters must therefore match the arguments that class passes. The
 * layout declares no variables, so callers work with the views directly.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

/**
 * Binding for fragment_member_list: the member search and list.
 */
public abstract class FragmentMemberListBinding extends ViewDataBinding {
    /**
     * Container found under R.id.cons_search; the field name is the camel-case form of that id.
     */
    @NonNull
    public final android.widget.LinearLayout consSearch;

    @NonNull
    public final com.scwang.smartrefresh.header.MaterialHeader header;

    @NonNull
    public final android.widget.TextView integralText;

    @NonNull
    public final android.widget.TextView memberCountText;

    @NonNull
    public final android.widget.EditText phoneEdit;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView searchText;

    /**
     * Views arrive in alphabetical order of field name, not in slot order.
     * FragmentMemberListBindingImpl casts slots 1 to 8 into exactly this sequence, so adding a
     * view means updating both places.
     */
    protected FragmentMemberListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout consSearch
        , com.scwang.smartrefresh.header.MaterialHeader header
        , android.widget.TextView integralText
        , android.widget.TextView memberCountText
        , android.widget.EditText phoneEdit
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView searchText) {
        // localFieldCount is the number of observable fields the subclass watches;
        // FragmentMemberListBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.consSearch = consSearch;
        this.header = header;
        this.integralText = integralText;
        this.memberCountText = memberCountText;
        this.phoneEdit = phoneEdit;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchText = searchText;
    }

    @NonNull
    public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; with a non-null root and attachToRoot true, the
        // new views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentMemberListBinding>inflate(inflater, R.layout.fragment_member_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is passed, so the root is built detached and without parent layout parameters.
        return DataBindingUtil.<FragmentMemberListBinding>inflate(inflater, R.layout.fragment_member_list, null, false, component);
    }

    public static FragmentMemberListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMemberListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of an inflated fragment_member_list, because the layout id
        // selects which binding class is built.
        return (FragmentMemberListBinding) bind(component, view, R.layout.fragment_member_list);
    }
}
