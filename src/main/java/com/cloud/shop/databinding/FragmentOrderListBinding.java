/*
 * Exposes the sixteen views of fragment_order_list as public final fields and provides the static
 * inflate and bind factories for that layout. The fields are assigned only in the protected
 * constructor, from views a subclass has already located and cast, and never change afterwards.
 * The layout declares no variables, so all access goes through these fields. The inflate overloads
 * call DataBindingUtil.inflate with R.layout.fragment_order_list, and bind wraps a view already
 * inflated from it, using the default DataBindingComponent when none is passed.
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
 * Binding for fragment_order_list: the cigarette order list with its date and number filters.
 */
public abstract class FragmentOrderListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView conditionQuery;

    /**
     * consHeader and consRight are the camel-case forms of ids that use an underscore, in the same
     * way as consSearch and consInfo in the other bindings.
     */
    @NonNull
    public final android.widget.LinearLayout consHeader;

    @NonNull
    public final android.widget.LinearLayout consRight;

    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.ImageView ivDelete;

    @NonNull
    public final android.widget.RadioGroup radioGroup;

    /**
     * rbMonth, rbToday and rbYesterday are typed as RadioButton, so checked state can be read from
     * each field without a cast.
     */
    @NonNull
    public final android.widget.RadioButton rbMonth;

    @NonNull
    public final android.widget.RadioButton rbToday;

    @NonNull
    public final android.widget.RadioButton rbYesterday;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * SmartRefreshLayout is typed directly, so its refresh and load-more calls need no cast.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView tvEndTime;

    @NonNull
    public final android.widget.TextView tvFailAuth;

    @NonNull
    public final android.widget.TextView tvFailLoading;

    @NonNull
    public final android.widget.TextView tvStartTime;

    /**
     * Typed only as View, so anything narrower needs a cast at the call site.
     */
    @NonNull
    public final android.view.View view1;

    /**
     * Parameters come in alphabetical order of field name, and each one is stored unchanged in the
     * field of the same name. A subclass must pass them in exactly this order: tvEndTime,
     * tvFailAuth, tvFailLoading and tvStartTime are all TextView, so swapping them compiles but
     * wires the wrong views.
     */
    protected FragmentOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView conditionQuery
        , android.widget.LinearLayout consHeader
        , android.widget.LinearLayout consRight
        , android.widget.EditText etPhone
        , android.widget.ImageView ivDelete
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton rbMonth
        , android.widget.RadioButton rbToday
        , android.widget.RadioButton rbYesterday
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView tvEndTime
        , android.widget.TextView tvFailAuth
        , android.widget.TextView tvFailLoading
        , android.widget.TextView tvStartTime
        , android.view.View view1) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // listen to.
        super(bindingComponent, root, localFieldCount);
        this.conditionQuery = conditionQuery;
        this.consHeader = consHeader;
        this.consRight = consRight;
        this.etPhone = etPhone;
        this.ivDelete = ivDelete;
        this.radioGroup = radioGroup;
        this.rbMonth = rbMonth;
        this.rbToday = rbToday;
        this.rbYesterday = rbYesterday;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvEndTime = tvEndTime;
        this.tvFailAuth = tvFailAuth;
        this.tvFailLoading = tvFailLoading;
        this.tvStartTime = tvStartTime;
        this.view1 = view1;
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Uses root for layout parameters; with attachToRoot true, the new views are also added to
        // root.
        return DataBindingUtil.<FragmentOrderListBinding>inflate(inflater, R.layout.fragment_order_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root is built detached and without parent layout parameters.
        return DataBindingUtil.<FragmentOrderListBinding>inflate(inflater, R.layout.fragment_order_list, null, false, component);
    }

    public static FragmentOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a root view inflated from fragment_order_list, since the layout
        // id selects the binding class.
        return (FragmentOrderListBinding) bind(component, view, R.layout.fragment_order_list);
    }
}
