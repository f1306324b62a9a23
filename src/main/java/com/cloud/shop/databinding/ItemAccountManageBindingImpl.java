/*
 * Concrete binding for item_account_manage: the constructor locates six views through mapBindings,
 * setInfo records a new AccountInfo and marks it dirty, and executeBindings later copies the
 * info's name and role into the two private text views. A long of dirty flags, guarded by
 * synchronized(this), connects the two sides: bit 0x1 means info changed, bit 0x2 means everything
 * must be redone, and executeBindings reads and clears the flags in one step. The three views
 * found by id go to the base class, while the root and the two bound text views stay private here.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class ItemAccountManageBindingImpl extends ItemAccountManageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 of the bindings array hold the views found by id; slots 0 to 2 are the root
        // and the two expression-bound text views, so mapBindings is given 6 slots.
        sViewsWithIds.put(R.id.tv_index, 3);
        sViewsWithIds.put(R.id.tv_modify_pwd, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemAccountManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAccountManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: slot 5 becomes tvDelete, slot 3
        // tvIndex and slot 4 tvModifyPwd, as mapped in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, because 0x2 alone already makes
                // executeBindings recompute every expression.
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
        // Only variable id 13 is handled, the same id setInfo reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (13 == variableId) {
            setInfo((com.torvolia.unionpay.network.response.AccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.torvolia.unionpay.network.response.AccountInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Sets only the info bit and keeps any pending invalidation, so flags of 0x2 become
            // 0x3 and a single pass serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Copying and clearing under the same lock means a setInfo arriving after this point
            // sets its bit again and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        com.torvolia.unionpay.network.response.AccountInfo info = mInfo;

        if ((dirtyFlags & 0x3L) != 0) {

                // The 0x3 mask above makes either a new info or a full invalidation recompute the
                // texts; with a null info both texts stay null and null is still pushed to the
                // views, otherwise concatenating with an empty string turns each getter result
                // into its String form, so a null name or role shows as the text null.
                if (info != null) {
                    // read info.getName()
                    text1 = ("") + (info.getName());
                    // read info.getRole()
                    text2 = ("") + (info.getRole());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
