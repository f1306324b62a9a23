/*
 * Maps the inflated fragment_order_details tree into sixteen slots, passes slots 1 to 15 up as
 * typed views, and runs a two-flag dirty cycle for the info variable. Bit 0x1 means info changed
 * and bit 0x2 means a full rebind was requested. invalidateAll and setInfo each set their bit
 * under the lock and ask for a rebind, and executeBindings takes and clears all bits. setVariable
 * is the generic path by which a variable id reaches setInfo.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class FragmentOrderDetailsBindingImpl extends FragmentOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the constructor's casts. For example, R.id.tvOrderNo is
        // slot 4 and becomes tvOrderNo, and R.id.rv is slot 14 and becomes rv.
        sViewsWithIds.put(R.id.cons_info, 1);
        sViewsWithIds.put(R.id.tvState, 2);
        sViewsWithIds.put(R.id.tvOrderDate, 3);
        sViewsWithIds.put(R.id.tvOrderNo, 4);
        sViewsWithIds.put(R.id.tvAmt, 5);
        sViewsWithIds.put(R.id.tvTotalCate, 6);
        sViewsWithIds.put(R.id.tvTotalSize, 7);
        sViewsWithIds.put(R.id.tvOrderAmt, 8);
        sViewsWithIds.put(R.id.cons_operate, 9);
        sViewsWithIds.put(R.id.tvCgtList, 10);
        sViewsWithIds.put(R.id.tvOperate1, 11);
        sViewsWithIds.put(R.id.tvOperate2, 12);
        sViewsWithIds.put(R.id.tvOperate3, 13);
        sViewsWithIds.put(R.id.rv, 14);
        sViewsWithIds.put(R.id.tvFailLoading, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is root slot 0 plus the fifteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[8]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[3]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[4]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[2]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[6]
            , (com.torvolia.unionpay.widget.mall.SubTitleView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the captured root's tag; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending 0x1. After setInfo
                // leaves 0x1, a call here makes the flags 0x2.
                mDirtyFlags = 0x2L;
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
        // BR.info is the id of the info variable. Any other id returns false and leaves mInfo
        // unchanged.
        if (com.cloud.shop.BR.info == variableId) {
            // The cast throws ClassCastException if a value passed under BR.info is not a
            // QCCgtOrderDetails; null passes through.
            setInfo((com.torvolia.unionpay.bean.QCCgtOrderDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.torvolia.unionpay.bean.QCCgtOrderDetails info) {
        this.mInfo = info;
        synchronized(this) {
            // The OR keeps the 0x2 bit if a full rebind is still pending. The constructor's
            // invalidateAll leaves 0x2, and a later setInfo makes the flags 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that info changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(com.cloud.shop.BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing all bits at once means a setInfo arriving after this point
            // raises 0x1 again and schedules another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
