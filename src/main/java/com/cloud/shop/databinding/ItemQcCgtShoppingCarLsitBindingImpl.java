/*
 * Concrete shopping-list row binding. It maps the layout's views into an array by slot, casts them
 * in the parent's parameter order, and passes them up. Because the layout binds no variables, its
 * own state is a single dirty flag. The constructor sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.cloud.shop.R;

public class ItemQcCgtShoppingCarLsitBindingImpl extends ItemQcCgtShoppingCarLsitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 stays reserved for the root, so the eleven views take slots 1 through 11; the
        // private constructor reads these same numbers back.
        sViewsWithIds.put(R.id.llFront, 1);
        sViewsWithIds.put(R.id.ivCheck, 2);
        sViewsWithIds.put(R.id.tvOrdinal, 3);
        sViewsWithIds.put(R.id.tvCgtTag, 4);
        sViewsWithIds.put(R.id.tvBarcode, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvCstPrice, 7);
        sViewsWithIds.put(R.id.tvRtlPrice, 8);
        sViewsWithIds.put(R.id.tvDemand, 9);
        sViewsWithIds.put(R.id.tvOrderNum, 10);
        // limit_num takes the last slot, 11, which sets the array size used below.
        sViewsWithIds.put(R.id.limit_num, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemQcCgtShoppingCarLsitBindingImpl(@Nullable DataBindingComponent def, @NonNull View root) {
        // 12 slots: the root plus the eleven views listed by id.
        this(def, root, mapBindings(def, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemQcCgtShoppingCarLsitBindingImpl(DataBindingComponent def, View root, Object[] bindings) {
        // Casts run in parameter order rather than slot order. For example, ivCheck is in slot 2
        // and is passed first, and limitNum is in slot 11 and is passed second. A local field
        // count of 0 means no observables are watched.
        super(def, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (QCNumEditText) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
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
                // Assigning 0x1 drops any other bits. hasPendingBindings only tests for a nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag field starts with all bits set, so this is true from construction until the
        // first executeBindings.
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
            // Reading and zeroing happen in one lock, so a concurrent invalidateAll is either
            // cleared in this pass or left set for the next one.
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
