/*
 * Declares the binding type for fragment_qc_cgt_list, holding direct references to its containers,
 * search field, radio filters, two RecyclerViews, a SwipeRefreshLayout and the total and count
 * text views. The subclass supplies every view through the protected constructor. The static
 * inflate and bind overloads route through DataBindingUtil with the fragment_qc_cgt_list layout
 * id, using the default component when none is given. No field is set by binding expressions, so
 * callers write to these views directly.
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
 * Binding for fragment_qc_cgt_list: the cigarette mall list with its filters, left rail and cart totals.
 */
public abstract class FragmentQcCgtListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout conShoppingCar;

    @NonNull
    public final android.widget.TextView conditionQuery;

    @NonNull
    public final android.widget.LinearLayout consContent;

    @NonNull
    public final android.widget.LinearLayout consHeader;

    @NonNull
    public final android.widget.LinearLayout consRight;

    /**
     * etPhone is a plain EditText; no binding expression reads or writes its text.
     */
    @NonNull
    public final android.widget.EditText etPhone;

    @NonNull
    public final android.widget.ImageView ivDelete;

    @NonNull
    public final android.widget.RadioGroup radioGroup;

    @NonNull
    public final android.widget.RadioButton rbAll;

    @NonNull
    public final android.widget.RadioButton rbCurrentPeriod;

    @NonNull
    public final android.widget.RadioButton rbRecommend;

    @NonNull
    public final android.widget.RadioButton rbRepurchase;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvArea;

    /**
     * srl is the AndroidX SwipeRefreshLayout, whereas the order-list binding holds a
     * SmartRefreshLayout. Code shared by both screens therefore cannot treat their refresh views
     * as one type.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srl;

    @NonNull
    public final android.widget.TextView tvCurrentEnableNum;

    @NonNull
    public final android.widget.TextView tvFailAuth;

    @NonNull
    public final android.widget.TextView tvFailLoading;

    @NonNull
    public final android.widget.TextView tvShoppingCarSize1;

    @NonNull
    public final android.widget.TextView tvSort;

    @NonNull
    public final android.widget.TextView tvTotal;

    @NonNull
    public final android.widget.TextView tvTotalAmt;

    @NonNull
    public final android.widget.TextView tvTotalSize;

    @NonNull
    public final android.widget.LinearLayout vSort;

    /**
     * Parameters follow alphabetical field order, not layout order. The subclass must cast each
     * mapped slot in exactly this order, for example conShoppingCar from slot 23 first and vSort
     * from slot 6 last. Swapping two arguments of the same type still compiles but binds the wrong
     * view.
     */
    protected FragmentQcCgtListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout conShoppingCar
        , android.widget.TextView conditionQuery
        , android.widget.LinearLayout consContent
        , android.widget.LinearLayout consHeader
        , android.widget.LinearLayout consRight
        , android.widget.EditText etPhone
        , android.widget.ImageView ivDelete
        , android.widget.RadioGroup radioGroup
        , android.widget.RadioButton rbAll
        , android.widget.RadioButton rbCurrentPeriod
        , android.widget.RadioButton rbRecommend
        , android.widget.RadioButton rbRepurchase
        , androidx.recyclerview.widget.RecyclerView rv
        , androidx.recyclerview.widget.RecyclerView rvArea
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout srl
        , android.widget.TextView tvCurrentEnableNum
        , android.widget.TextView tvFailAuth
        , android.widget.TextView tvFailLoading
        , android.widget.TextView tvShoppingCarSize1
        , android.widget.TextView tvSort
        , android.widget.TextView tvTotal
        , android.widget.TextView tvTotalAmt
        , android.widget.TextView tvTotalSize
        , android.widget.LinearLayout vSort) {
        // localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.conShoppingCar = conShoppingCar;
        this.conditionQuery = conditionQuery;
        this.consContent = consContent;
        this.consHeader = consHeader;
        this.consRight = consRight;
        this.etPhone = etPhone;
        this.ivDelete = ivDelete;
        this.radioGroup = radioGroup;
        this.rbAll = rbAll;
        this.rbCurrentPeriod = rbCurrentPeriod;
        this.rbRecommend = rbRecommend;
        this.rbRepurchase = rbRepurchase;
        this.rv = rv;
        this.rvArea = rvArea;
        this.srl = srl;
        this.tvCurrentEnableNum = tvCurrentEnableNum;
        this.tvFailAuth = tvFailAuth;
        this.tvFailLoading = tvFailLoading;
        this.tvShoppingCarSize1 = tvShoppingCarSize1;
        this.tvSort = tvSort;
        this.tvTotal = tvTotal;
        this.tvTotalAmt = tvTotalAmt;
        this.tvTotalSize = tvTotalSize;
        this.vSort = vSort;
    }

    @NonNull
    public static FragmentQcCgtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQcCgtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Every other inflate overload ends here or in the parentless overload below. With
        // attachToRoot true, the tree is added to root and the binding for it is still returned.
        return DataBindingUtil.<FragmentQcCgtListBinding>inflate(inflater, R.layout.fragment_qc_cgt_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQcCgtListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQcCgtListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the root's XML layout parameters are not applied until the
        // caller adds the view somewhere.
        return DataBindingUtil.<FragmentQcCgtListBinding>inflate(inflater, R.layout.fragment_qc_cgt_list, null, false, component);
    }

    public static FragmentQcCgtListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentQcCgtListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Unlike inflate, bind carries no @NonNull. The cast assumes the view came from
        // fragment_qc_cgt_list.
        return (FragmentQcCgtListBinding) bind(component, view, R.layout.fragment_qc_cgt_list);
    }
}
