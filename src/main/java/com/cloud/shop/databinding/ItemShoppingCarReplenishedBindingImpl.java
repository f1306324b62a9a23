/*
 * Concrete binding for item_shopping_car_replenished that only locates views. It maps the inflated
 * tree into thirteen slots, hands twelve of them to the parent constructor, and keeps slot 0 as
 * the root. No expressions are bound, so the dirty-flag cycle still runs, but executeBindings has
 * nothing to apply beyond clearing the mask.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class ItemShoppingCarReplenishedBindingImpl extends ItemShoppingCarReplenishedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id-bearing view gets a fixed slot from 1 to 12; slot 0 is left for the root.
        sViewsWithIds.put(R.id.tvOrdinal, 1);
        sViewsWithIds.put(R.id.tvCgtTag, 2);
        sViewsWithIds.put(R.id.tvBarcode, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvCstPrice, 5);
        sViewsWithIds.put(R.id.tvRtlPrice, 6);
        sViewsWithIds.put(R.id.tvOrderNumber, 7);
        sViewsWithIds.put(R.id.viewOperate, 8);
        sViewsWithIds.put(R.id.cons, 9);
        sViewsWithIds.put(R.id.tvReplenished, 10);
        sViewsWithIds.put(R.id.tvClear, 11);
        sViewsWithIds.put(R.id.limit_num, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShoppingCarReplenishedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemShoppingCarReplenishedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here must line up with the ids above. For example, slot 9 holds R.id.cons and
        // is passed first as cons, and slot 12 holds R.id.limit_num and becomes limitNum.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.torvolia.unionpay.widget.mall.QCNumEditText) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            );
        // Kept apart from cons, which is slot 9. Only the root's tag is cleared, because no child
        // view carries a binding tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so marking everything means setting 0x1. This replaces the
                // all-ones start value, and hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask is the whole pass; with no bound values, no view is
        // updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
