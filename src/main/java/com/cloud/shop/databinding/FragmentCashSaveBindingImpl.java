/*
 * Builds the cash save binding from a view tree. The id table numbers 34 views from 1 in
 * alphabetical order of id, and mapBindings fills a 35-slot array with the root in slot 0. The
 * constructor passes slots 1 to 34 to the parent in ascending order, casting each to the view
 * class the layout must use. There are no variables or observed fields. invalidateAll sets one
 * dirty bit, requestRebind schedules executeBindings, and that call only clears the bit.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class FragmentCashSaveBindingImpl extends FragmentCashSaveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered in alphabetical order, so inserting an id in the middle would shift
        // every later slot, and each later index in the constructor would have to move with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cash_list_text, 1);
        sViewsWithIds.put(R.id.et_alipay, 2);
        sViewsWithIds.put(R.id.et_cash, 3);
        sViewsWithIds.put(R.id.et_month_eposit, 4);
        sViewsWithIds.put(R.id.et_pos, 5);
        sViewsWithIds.put(R.id.et_remark, 6);
        sViewsWithIds.put(R.id.et_unipay, 7);
        sViewsWithIds.put(R.id.et_wx, 8);
        sViewsWithIds.put(R.id.ll_ali, 9);
        sViewsWithIds.put(R.id.ll_cash, 10);
        sViewsWithIds.put(R.id.ll_month, 11);
        sViewsWithIds.put(R.id.ll_pos, 12);
        sViewsWithIds.put(R.id.ll_union, 13);
        sViewsWithIds.put(R.id.text_view, 14);
        sViewsWithIds.put(R.id.text_view1, 15);
        sViewsWithIds.put(R.id.text_view2, 16);
        sViewsWithIds.put(R.id.text_view3, 17);
        sViewsWithIds.put(R.id.text_view4, 18);
        sViewsWithIds.put(R.id.text_view5, 19);
        sViewsWithIds.put(R.id.tv_ali, 20);
        sViewsWithIds.put(R.id.tv_cash, 21);
        sViewsWithIds.put(R.id.tv_jiecun, 22);
        sViewsWithIds.put(R.id.tv_lb_ali, 23);
        sViewsWithIds.put(R.id.tv_lb_wx, 24);
        sViewsWithIds.put(R.id.tv_pos, 25);
        sViewsWithIds.put(R.id.tv_sub_register, 26);
        sViewsWithIds.put(R.id.tv_sys, 27);
        sViewsWithIds.put(R.id.tv_time, 28);
        sViewsWithIds.put(R.id.tv_todayamt, 29);
        sViewsWithIds.put(R.id.tv_total_in, 30);
        sViewsWithIds.put(R.id.tv_totalamt, 31);
        sViewsWithIds.put(R.id.tv_unipay, 32);
        sViewsWithIds.put(R.id.tv_wx, 33);
        sViewsWithIds.put(R.id.tv_yesterdayjiecun, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentCashSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: 34 ids plus the root. The array mixes classes: slots 2 to 8 are EditText,
        // slots 9, 10, 12 and 13 are ConstraintLayout, slot 11 is a LinearLayout, and slot 31
        // (tv_totalamt) is an EditText among the tv_ TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentCashSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order, so each argument's position equals its slot number;
        // the first is bindings[1], R.id.cash_list_text, cast to TextView. Any mismatch between a
        // cast here and the layout's view class throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag marking the layout root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind() on it returns this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-bits-set value with flag 0 alone, the only flag this
                // binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Only this binding's own flag is checked, since the layout includes no other
                // bindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field id can match and a change never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as invalidateAll keeps an invalidation from another
            // thread from being lost between the read and the reset.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
