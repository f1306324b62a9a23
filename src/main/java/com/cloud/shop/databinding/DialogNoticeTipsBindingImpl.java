/*
 * Concrete binding for dialog_notice_tips that keeps tvContent's text in step with the content
 * variable. Two dirty bits track what changed: 0x1 when content is set and 0x2 for a full
 * invalidation. executeBindings reads and clears both under the object's lock, then applies the
 * text if either bit was set. setVariable routes BR.content to setContent, so generic and typed
 * setters take the same path.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.BR;
import com.cloud.shop.R;

public class DialogNoticeTipsBindingImpl extends DialogNoticeTipsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, tv_content is 1 and tv_sure is 2, so mapBindings is asked for 3
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_sure, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogNoticeTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogNoticeTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, so a pending 0x1 is replaced by 0x2. That causes no loss,
                // because executeBindings tests both bits together.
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
        // Any other id returns false. The caller learns this layout has no such variable, and no
        // state is changed.
        if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value before marking bit 0x1, so the next rebind reads the new string.
     * notifyPropertyChanged tells listeners registered for BR.content, and requestRebind schedules
     * executeBindings.
     */
    public void setContent(@Nullable java.lang.String content) {
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock after the flags are taken. A setContent that runs meanwhile sets
        // 0x1 again, so a later rebind picks up the newer value.
        java.lang.String content = mContent;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so the text is set, to null until setContent is called. After setContent("x") the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, so the text becomes "x".
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvContent.setText(content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
