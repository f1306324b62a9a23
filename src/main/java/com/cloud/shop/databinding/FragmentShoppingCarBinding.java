/*
 * Declares the typed view holder for the fragment_shopping_car layout. It has one final, non-null
 * field for each view that has an id, and no bindable variables. The static inflate and bind
 * factories pass that layout id to DataBindingUtil, which creates the concrete subclass. The
 * subclass resolves the views and hands them to the protected constructor, which stores each one
 * in its field. Callers then reach the views directly through these fields instead of looking them
 * up by id.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

/**
 * Abstract with a protected constructor, so callers get instances through the static factories
 * below rather than by constructing one.
 */
public abstract class FragmentShoppingCarBinding extends ViewDataBinding {
    /**
     * Every view field is assigned once in the constructor and marked NonNull, so it can be used
     * without a null check for the life of the binding.
     */
    @NonNull
    public final ConstraintLayout consData;
    @NonNull
    public final ConstraintLayout consListHeader;
    @NonNull
    public final ConstraintLayout consRight;
    /**
     * header, split and view are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View header;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ConstraintLayout llFront;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RecyclerView rvArea;
    @NonNull
    public final View split;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView tvAddCgt;
    @NonNull
    public final TextView tvAmt;
    @NonNull
    public final TextView tvCgtList;
    @NonNull
    public final TextView tvCigar;
    @NonNull
    public final TextView tvClassy;
    @NonNull
    public final TextView tvDeleteState;
    @NonNull
    public final TextView tvFailLoading;
    @NonNull
    public final TextView tvNoYi;
    @NonNull
    public final TextView tvSort;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTotalSize;
    @NonNull
    public final TextView tvYi;
    @NonNull
    public final View view;

    /**
     * localFieldCount tells the base class how many observable fields to track. The view arguments
     * arrive in the same order as the fields are declared and are stored one to one.
     */
    protected FragmentShoppingCarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout consData
        , ConstraintLayout consListHeader
        , ConstraintLayout consRight
        , View header
        , ImageView imageView1
        , ImageView imageView2
        , ImageView imageView3
        , ImageView ivCheck
        , ConstraintLayout llFront
        , RecyclerView rv
        , RecyclerView rvArea
        , View split
        , TextView textView1
        , TextView textView10
        , TextView textView11
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView textView5
        , TextView textView6
        , TextView textView7
        , TextView textView8
        , TextView textView9
        , TextView tvAddCgt
        , TextView tvAmt
        , TextView tvCgtList
        , TextView tvCigar
        , TextView tvClassy
        , TextView tvDeleteState
        , TextView tvFailLoading
        , TextView tvNoYi
        , TextView tvSort
        , TextView tvSubmit
        , TextView tvTotalSize
        , TextView tvYi
        , View view
    ) {
        // The base class is set up first with the root view and the binding component before the
        // view fields are filled.
        super(bindingComponent, root, localFieldCount);
        this.consData = consData;
        this.consListHeader = consListHeader;
        this.consRight = consRight;
        this.header = header;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.ivCheck = ivCheck;
        this.llFront = llFront;
        this.rv = rv;
        this.rvArea = rvArea;
        this.split = split;
        this.textView1 = textView1;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvAddCgt = tvAddCgt;
        this.tvAmt = tvAmt;
        this.tvCgtList = tvCgtList;
        this.tvCigar = tvCigar;
        this.tvClassy = tvClassy;
        this.tvDeleteState = tvDeleteState;
        this.tvFailLoading = tvFailLoading;
        this.tvNoYi = tvNoYi;
        this.tvSort = tvSort;
        this.tvSubmit = tvSubmit;
        this.tvTotalSize = tvTotalSize;
        this.tvYi = tvYi;
        this.view = view;
    }
    @NonNull
    public static FragmentShoppingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the new hierarchy is added to root. With false, root only supplies
     * layout parameters and the caller is left to add the view.
     */
    @NonNull
    public static FragmentShoppingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShoppingCarBinding>inflate(inflater, R.layout.fragment_shopping_car, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the result is detached and its root has no parent to turn
     * its layout_ attributes into layout parameters.
     */
    @NonNull
    public static FragmentShoppingCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentShoppingCarBinding>inflate(inflater, R.layout.fragment_shopping_car, null, false, bindingComponent);
    }
    /**
     * Binds a hierarchy that is already inflated, using the default component.
     */
    public static FragmentShoppingCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root inflated from fragment_shopping_car. The cast assumes the binding
     * returned for that layout is of this type.
     */
    public static FragmentShoppingCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShoppingCarBinding)bind(bindingComponent, view, R.layout.fragment_shopping_car);
    }
}
