/*
 * Holds typed references to every id-bearing view of the cash save layout and provides the static
 * entry points that produce them. The constructor stores each view once in a public final field,
 * so callers read inputs through fields such as etCash or tvTotalamt rather than looking views up
 * by id. The inflate overloads differ only in which of parent, attach flag and component the
 * caller supplies. The short forms fill in the default component, and the shortest also passes no
 * parent. The bind overloads wrap a view that is already inflated.
 */
package com.cloud.shop.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: a concrete subclass resolves the views and passes them to the constructor, because
 * this class has no lookup of its own.
 */
public abstract class FragmentCashSaveBinding extends ViewDataBinding {
    @NonNull
    public final TextView cashListText;
    /**
     * etAlipay through etWx, plus tvTotalamt, are the EditText fields here; all other fields are
     * TextViews or layout containers.
     */
    @NonNull
    public final EditText etAlipay;
    @NonNull
    public final EditText etCash;
    @NonNull
    public final EditText etMonthEposit;
    @NonNull
    public final EditText etPos;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final EditText etUnipay;
    @NonNull
    public final EditText etWx;
    /**
     * Of the five ll-prefixed fields, only llMonth is a LinearLayout; the rest are
     * ConstraintLayouts. Code that sets layout params or children on these must use the matching
     * type.
     */
    @NonNull
    public final ConstraintLayout llAli;
    @NonNull
    public final ConstraintLayout llCash;
    @NonNull
    public final LinearLayout llMonth;
    @NonNull
    public final ConstraintLayout llPos;
    @NonNull
    public final ConstraintLayout llUnion;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView tvAli;
    @NonNull
    public final TextView tvCash;
    @NonNull
    public final TextView tvJiecun;
    @NonNull
    public final TextView tvLbAli;
    @NonNull
    public final TextView tvLbWx;
    @NonNull
    public final TextView tvPos;
    @NonNull
    public final TextView tvSubRegister;
    @NonNull
    public final TextView tvSys;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTodayamt;
    @NonNull
    public final TextView tvTotalIn;
    /**
     * Despite its tv prefix this field is an EditText, so it accepts input like the et-prefixed
     * fields.
     */
    @NonNull
    public final EditText tvTotalamt;
    @NonNull
    public final TextView tvUnipay;
    @NonNull
    public final TextView tvWx;
    @NonNull
    public final TextView tvYesterdayjiecun;
    /**
     * Parameters come in the same alphabetical order as the fields. A subclass that swaps two
     * arguments of the same type still compiles but fills the wrong fields.
     */
    protected FragmentCashSaveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cashListText
        , EditText etAlipay
        , EditText etCash
        , EditText etMonthEposit
        , EditText etPos
        , EditText etRemark
        , EditText etUnipay
        , EditText etWx
        , ConstraintLayout llAli
        , ConstraintLayout llCash
        , LinearLayout llMonth
        , ConstraintLayout llPos
        , ConstraintLayout llUnion
        , TextView textView
        , TextView textView1
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView tvAli
        , TextView tvCash
        , TextView tvJiecun
        , TextView tvLbAli
        , TextView tvLbWx
        , TextView tvPos
        , TextView tvSubRegister
        , TextView tvSys
        , TextView tvTime
        , TextView tvTodayamt
        , TextView tvTotalIn
        , EditText tvTotalamt
        , TextView tvUnipay
        , TextView tvWx
        , TextView tvYesterdayjiecun
        ) {
        // _localFieldCount tells the base class how many observable fields to track for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cashListText = cashListText;
        this.etAlipay = etAlipay;
        this.etCash = etCash;
        this.etMonthEposit = etMonthEposit;
        this.etPos = etPos;
        this.etRemark = etRemark;
        this.etUnipay = etUnipay;
        this.etWx = etWx;
        this.llAli = llAli;
        this.llCash = llCash;
        this.llMonth = llMonth;
        this.llPos = llPos;
        this.llUnion = llUnion;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.tvAli = tvAli;
        this.tvCash = tvCash;
        this.tvJiecun = tvJiecun;
        this.tvLbAli = tvLbAli;
        this.tvLbWx = tvLbWx;
        this.tvPos = tvPos;
        this.tvSubRegister = tvSubRegister;
        this.tvSys = tvSys;
        this.tvTime = tvTime;
        this.tvTodayamt = tvTodayamt;
        this.tvTotalIn = tvTotalIn;
        this.tvTotalamt = tvTotalamt;
        this.tvUnipay = tvUnipay;
        this.tvWx = tvWx;
        this.tvYesterdayjiecun = tvYesterdayjiecun;
    }

    /**
     * Shortest form: default component, no parent, not attached.
     */
    @NonNull
    public static FragmentCashSaveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashSaveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // With a null parent and attachToRoot false, the root comes back detached, and layout
        // parameters on the root element have no parent to resolve against.
        return androidx.databinding.DataBindingUtil.<FragmentCashSaveBinding>inflate(inflater, com.cloud.shop.R.layout.fragment_cash_save, null, false, component);
    }

    @NonNull
    public static FragmentCashSaveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag, filling in only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashSaveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // With a parent and attachToRoot false, the parent supplies layout params but the caller
        // must still add the returned view.
        return androidx.databinding.DataBindingUtil.<FragmentCashSaveBinding>inflate(inflater, com.cloud.shop.R.layout.fragment_cash_save, root, attachToRoot, component);
    }

    public static FragmentCashSaveBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCashSaveBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The cast assumes view is the root of fragment_cash_save; a root from another layout does
        // not produce this type.
        return (FragmentCashSaveBinding)bind(component, view, com.cloud.shop.R.layout.fragment_cash_save);
    }
}
