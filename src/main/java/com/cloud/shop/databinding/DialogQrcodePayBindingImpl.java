/*
 * Implements the pay QR code binding. A static id map places the four views in slots 1 to 4, and
 * three dirty bits track the code, isSupportBoth and a full refresh. Each setter stores its value,
 * sets its bit, notifies listeners and requests a rebind. executeBindings then snapshots and
 * clears the bits under the lock and, if any are set, re-applies both values. A non-null code goes
 * to the setQrCode adapter for ivQrCode, and isSupportBoth goes to the setVisible adapter for
 * tvSupportBoth. No observable fields are watched, so only setter calls or invalidateAll cause a
 * pass.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.BR;
import com.cloud.shop.R;

public class DialogQrcodePayBindingImpl extends DialogQrcodePayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root FrameLayout, which is why the mapped views start at 1 and mapBindings
        // asks for 5 slots.
        sViewsWithIds.put(R.id.ll_qr_pay_code, 1);
        sViewsWithIds.put(R.id.amountText, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
        sViewsWithIds.put(R.id.tv_support_both, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogQrcodePayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogQrcodePayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the lookup tag the layout put on the root. setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, one above the two variable bits. Assigning it
                // replaces the all-ones start value during construction.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the BR ids of this layout. Any other id returns false, so the caller can
        // tell the variable was not taken.
        if (BR.code == variableId) {
            setCode((java.lang.String) variable);
        }
        else if (BR.isSupportBoth == variableId) {
            setIsSupportBoth((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCode(@Nullable java.lang.String code) {
        this.mCode = code;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.code);
        super.requestRebind();
    }

    public void setIsSupportBoth(boolean isSupportBoth) {
        this.mIsSupportBoth = isSupportBoth;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so a toggle made during a pass is
            // carried into the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSupportBoth);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together. Setters that run while views update
            // therefore mark a fresh pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String code = mCode;
        boolean isSupportBoth = mIsSupportBoth;

        // 0x7 covers code, isSupportBoth and full refresh, so either setter reruns both adapters.
        // For example, calling only setIsSupportBoth(true) gives flags 0x2, yet the stored code is
        // still re-applied to ivQrCode.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null code leaves ivQrCode with the image it already had.
            if (code != null) {
                com.torvolia.unionpay.databinding.AppBindingAdapter.setQrCode(this.ivQrCode, code);
            }
            // Runs even when code is null, so the note's visibility always follows isSupportBoth
            // whether or not an image was drawn.
            com.torvolia.unionpay.databinding.AppBindingAdapter.setVisible(this.tvSupportBoth, isSupportBoth);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): code
        flag 1 (0x2L): isSupportBoth
        flag 2 (0x4L): null
    flag mapping end*/
}
