/*
 * Concrete binding for R.layout.item_qc_cgt_lsit. The static table numbers ten child ids from 1 to
 * 10, and mapBindings fills an eleven-slot array with the root at 0. The constructor casts each
 * slot and forwards the views in the parent's parameter order. No variable is accepted and no
 * observable is tracked, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class ItemQcCgtLsitBindingImpl extends ItemQcCgtLsitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the indices in the constructor; for example,
        // tvOrderNum is put at 9 and read back as bindings[9].
        sViewsWithIds.put(R.id.cons_item, 1);
        sViewsWithIds.put(R.id.tvOrdinal, 2);
        sViewsWithIds.put(R.id.tvCgtTag, 3);
        sViewsWithIds.put(R.id.tvBarcode, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvCstPrice, 6);
        sViewsWithIds.put(R.id.tvRtlPrice, 7);
        sViewsWithIds.put(R.id.limit_num, 8);
        sViewsWithIds.put(R.id.tvOrderNum, 9);
        sViewsWithIds.put(R.id.tvDemand, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemQcCgtLsitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemQcCgtLsitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters, not slot order, so consItem comes
        // from bindings[1] and tvRtlPrice from bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.torvolia.unionpay.widget.mall.QCNumEditText) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Every variable id is rejected, so setVariable returns false whatever is passed.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to react to, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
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
