/*
 * Declares the typed view holder for the fragment_shift_new layout. It has one final field per
 * view that has an id, plus two nullable InoutStatisticsResponse variables, InSaleInfo and
 * RefundSaleInfo. The static inflate and bind factories pass the layout id to DataBindingUtil,
 * which builds the concrete subclass. That subclass resolves the views, hands them to the
 * protected constructor and implements the two abstract setters. Callers set each variable through
 * its setter and read it back through its getter, which returns the last stored value, or null
 * before any set.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse;
import com.cloud.shop.R;

/**
 * Abstract because a subclass must supply the views through the protected constructor and
 * implement both setters; this class only declares the setters' contract and keeps their backing
 * fields.
 */
public abstract class FragmentShiftNewBinding extends ViewDataBinding {
    /**
     * Every view field below is assigned once in the constructor and marked NonNull, so callers
     * can use it without a null check for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout consAmt;
    @NonNull
    public final LinearLayout consAmtHeader;
    @NonNull
    public final LinearLayout consHeader;
    @NonNull
    public final LinearLayout consTime;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbMonth;
    @NonNull
    public final RadioButton rbToday;
    @NonNull
    public final RadioButton rbYesterday;
    @NonNull
    public final RecyclerView rvShiftRecord;
    @NonNull
    public final RecyclerView rvTypeAmt;
    @NonNull
    public final TextView saleDateText;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView tvAmt;
    @NonNull
    public final TextView tvAmtCount;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvExist;
    @NonNull
    public final TextView tvLastPage;
    @NonNull
    public final TextView tvNextPage;
    @NonNull
    public final TextView tvRefundAmt;
    @NonNull
    public final TextView tvRefundAmtCount;
    @NonNull
    public final TextView tvShiftRecord;
    @NonNull
    public final TextView tvShopper;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTotalAmt;
    @NonNull
    public final TextView tvTypeAmt;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    /**
     * Backing field for the refund variable. The subclass setter writes it before marking it
     * dirty, and getRefundSaleInfo returns it unchanged.
     */
    @Bindable
    protected InoutStatisticsResponse mRefundSaleInfo;
    /**
     * Backing field for the sale variable, written and read the same way as mRefundSaleInfo.
     */
    @Bindable
    protected InoutStatisticsResponse mInSaleInfo;

    /**
     * Receives views that a subclass has already resolved from the inflated hierarchy.
     * localFieldCount tells the base class how many observable fields the layout tracks.
     */
    protected FragmentShiftNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout consAmt
        , LinearLayout consAmtHeader
        , LinearLayout consHeader
        , LinearLayout consTime
        , RadioGroup radioGroup
        , RadioButton rbMonth
        , RadioButton rbToday
        , RadioButton rbYesterday
        , RecyclerView rvShiftRecord
        , RecyclerView rvTypeAmt
        , TextView saleDateText
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView tvAmt
        , TextView tvAmtCount
        , TextView tvDevice
        , TextView tvEndTime
        , TextView tvExist
        , TextView tvLastPage
        , TextView tvNextPage
        , TextView tvRefundAmt
        , TextView tvRefundAmtCount
        , TextView tvShiftRecord
        , TextView tvShopper
        , TextView tvStartTime
        , TextView tvTotalAmt
        , TextView tvTypeAmt
        , View view2
        , View view3
    ) {
        super(bindingComponent, root, localFieldCount);
        this.consAmt = consAmt;
        this.consAmtHeader = consAmtHeader;
        this.consHeader = consHeader;
        this.consTime = consTime;
        this.radioGroup = radioGroup;
        this.rbMonth = rbMonth;
        this.rbToday = rbToday;
        this.rbYesterday = rbYesterday;
        this.rvShiftRecord = rvShiftRecord;
        this.rvTypeAmt = rvTypeAmt;
        this.saleDateText = saleDateText;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvAmt = tvAmt;
        this.tvAmtCount = tvAmtCount;
        this.tvDevice = tvDevice;
        this.tvEndTime = tvEndTime;
        this.tvExist = tvExist;
        this.tvLastPage = tvLastPage;
        this.tvNextPage = tvNextPage;
        this.tvRefundAmt = tvRefundAmt;
        this.tvRefundAmtCount = tvRefundAmtCount;
        this.tvShiftRecord = tvShiftRecord;
        this.tvShopper = tvShopper;
        this.tvStartTime = tvStartTime;
        this.tvTotalAmt = tvTotalAmt;
        this.tvTypeAmt = tvTypeAmt;
        this.view2 = view2;
        this.view3 = view3;
    }
    /**
     * The implementation stores the value, marks it dirty and schedules a rebind. Null is accepted
     * and blanks the two refund text views.
     */
    public abstract void setRefundSaleInfo(@Nullable InoutStatisticsResponse RefundSaleInfo);
    /**
     * Returns null until setRefundSaleInfo has been called.
     */
    @Nullable
    public InoutStatisticsResponse getRefundSaleInfo() {
        return mRefundSaleInfo;
    }
    public abstract void setInSaleInfo(@Nullable InoutStatisticsResponse InSaleInfo);
    /**
     * Returns null until setInSaleInfo has been called.
     */
    @Nullable
    public InoutStatisticsResponse getInSaleInfo() {
        return mInSaleInfo;
    }
    /**
     * Uses the default binding component, then delegates to the four-argument overload.
     */
    @NonNull
    public static FragmentShiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the new hierarchy is added to root. With false, root only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static FragmentShiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShiftNewBinding>inflate(inflater, R.layout.fragment_shift_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShiftNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the result is detached and its root has no parent to turn
     * its layout_ attributes into layout parameters.
     */
    @NonNull
    public static FragmentShiftNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShiftNewBinding>inflate(inflater, R.layout.fragment_shift_new, null, false, bindingComponent);
    }
    /**
     * Binds a hierarchy that is already inflated, using the default component.
     */
    public static FragmentShiftNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of a fragment_shift_new hierarchy. The cast assumes the binding
     * returned for that layout is of this type.
     */
    public static FragmentShiftNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShiftNewBinding)bind(bindingComponent, view, R.layout.fragment_shift_new);
    }
}
