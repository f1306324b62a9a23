/*
 * Concrete binding for item_shift_type_amt that copies four strings from a TypeStatisticsResponse
 * into four text views. A bitmask of dirty flags tracks pending work: setInfo sets bit 0x1 and
 * invalidateAll sets bit 0x2. requestRebind then schedules executeBindings, which takes and clears
 * the mask under the object lock. If either bit was set, it reads the getters and pushes the
 * strings through TextViewBindingAdapter.setText. The constructor first maps the view tree into a
 * six-slot array, then forces one full pass.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class ItemShiftTypeAmtBindingImpl extends ItemShiftTypeAmtBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression, keyed to their slot in the bindings array.
     * view2 takes slot 5, after the slots used by bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view2, 5);
    }

    public ItemShiftTypeAmtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the four bound text views at 1 to 4, and view2 at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemShiftTypeAmtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers decide which view lands in which field. For example, slot 1 is passed
        // as tvType and slot 2 as tvInAmt, so this list must follow the slot assignment used by
        // mapBindings.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that marked the bound views, so they no longer carry binding markers
        // once mapping is done.
        this.consAmtHeader.setTag(null);
        this.tvInAmt.setTag(null);
        this.tvPayAmt.setTag(null);
        this.tvRefundAmt.setTag(null);
        this.tvType.setTag(null);
        // Stores this binding on the root so that bind or DataBindingUtil.getBinding on the same
        // view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set. This assignment replaces any pending bits
                // with 0x2 rather than OR-ing, and the 0x3 mask in executeBindings still treats
                // 0x2 as dirty, so all four texts are rewritten.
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
        // 13 is the same id setInfo passes to notifyPropertyChanged. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (13 == variableId) {
            setInfo((com.torvolia.unionpay.mainv1.settings.net.TypeStatisticsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.torvolia.unionpay.mainv1.settings.net.TypeStatisticsResponse Info) {
        this.mInfo = Info;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost if executeBindings clears the
            // mask at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered and the parent constructor
        // received a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setInfo that runs after this point
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvTypeTranTypeName = null;
        java.lang.String tvRefundRefundAmtScale = null;
        java.lang.String tvPayAmtScale = null;
        java.lang.String tvInAmtTotalPriceScale = null;
        com.torvolia.unionpay.mainv1.settings.net.TypeStatisticsResponse info = mInfo;

        // Either bit triggers the work. After setInfo the mask is 0x1, and 0x1 & 0x3 = 0x1; after
        // invalidateAll it is 0x2, and 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With info null, all four strings stay null, so each text view is emptied.
                if (info != null) {
                    // read info.amtScale
                    tvPayAmtScale = info.getAmtScale();
                    // read info.totalPriceScale
                    tvInAmtTotalPriceScale = info.getTotalPriceScale();
                    // read info.refundAmtScale
                    tvRefundRefundAmtScale = info.getRefundAmtScale();
                    // read info.tranTypeName
                    tvTypeTranTypeName = info.getTranTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInAmt, tvInAmtTotalPriceScale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayAmt, tvPayAmtScale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundAmt, tvRefundRefundAmtScale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, tvTypeTranTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
