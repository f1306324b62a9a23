/*
 * Concrete order-list row binding. It collects the layout's views into an array indexed by slot
 * and passes them, cast, to the parent constructor. Beyond that it tracks only a dirty flag,
 * because the layout binds no variables or expressions. Construction marks the binding dirty and
 * requests a rebind. executeBindings then clears the flag, so hasPendingBindings reports false
 * after the first pass.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class ItemQcCgtOrderListBindingImpl extends ItemQcCgtOrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. These ids map views to slots 1 through 10, and the private
        // constructor reads them back by number, so any slot changed here must be changed there
        // too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDate, 1);
        sViewsWithIds.put(R.id.tvOrderNo, 2);
        sViewsWithIds.put(R.id.tvAmt, 3);
        sViewsWithIds.put(R.id.tvTotal, 4);
        sViewsWithIds.put(R.id.tvState, 5);
        sViewsWithIds.put(R.id.tvOperate, 6);
        sViewsWithIds.put(R.id.tvOrderDetails, 7);
        sViewsWithIds.put(R.id.tvOperate1, 8);
        sViewsWithIds.put(R.id.tvOperate2, 9);
        sViewsWithIds.put(R.id.tvOperate3, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemQcCgtOrderListBindingImpl(@Nullable DataBindingComponent def, @NonNull View root) {
        // 11 is the array size: the root plus the ten views listed by id.
        this(def, root, mapBindings(def, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemQcCgtOrderListBindingImpl(DataBindingComponent def, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not slot order; for example slot 3
        // (tvAmt) goes first and slot 1 (tvDate) second. A local field count of 0 means no
        // observable fields are watched.
        super(def, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces any other bits. A nonzero value is all that
                // hasPendingBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field starts with every bit set, so the check is true even before the constructor's
        // invalidateAll narrows it to 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed inside one lock, so an invalidateAll on another thread
            // either lands before this pass or leaves a nonzero flag for the next one.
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
