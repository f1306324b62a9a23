/*
 * Finds the six id-mapped views of dialog_cgt_current_order and tracks pending rebinds. The public
 * constructor calls mapBindings to fill a seven-slot array, with the root ConstraintLayout at slot
 * 0. The private constructor casts each slot to its view type and passes them to the parent. The
 * dirty-flag protocol uses mDirtyFlags under a lock on this: invalidateAll sets it to 1,
 * executeBindings reads and zeroes it, and hasPendingBindings reports whether it is nonzero.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class DialogCgtCurrentOrderBindingImpl extends DialogCgtCurrentOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered in this map's order, so textView takes slot 1 and tv_pay takes slot
        // 6. The private constructor reads them out of parameter order, for example
        // salesprodsaveIvCancel from slot 2 and tvModify from slot 5.
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.salesprodsave_iv_cancel, 2);
        sViewsWithIds.put(R.id.tv_notice_title, 3);
        sViewsWithIds.put(R.id.tv_notice_cancel, 4);
        sViewsWithIds.put(R.id.tv_modify, 5);
        sViewsWithIds.put(R.id.tv_pay, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogCgtCurrentOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array length: the root at slot 0 plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCgtCurrentOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's existing tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind, and only bit 0 is ever set here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Reads under the same lock that executeBindings uses to clear the flags, so the
                // answer matches the latest set or clear.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Both arguments are ignored, and true is returned for any variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step so that a concurrent invalidateAll is
            // not lost. There are no expressions to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Begins with all bits set, then the constructor body replaces it with 0x1 by calling
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
