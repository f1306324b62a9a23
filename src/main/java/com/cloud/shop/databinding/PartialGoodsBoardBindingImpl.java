/*
 * Implements the goods board binding. It finds the root ConstraintLayout, view9, the title and the
 * RecyclerView. It applies fixed corner and stroke values to the root and view9 on a full rebind,
 * and copies the board title into the title view. setBoardTitle and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under a lock
 * and updates only the views whose bits are set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.databinding.AppBindingAdapter;
import com.cloud.shop.R;

import java.util.List;

public class PartialGoodsBoardBindingImpl extends PartialGoodsBoardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is looked up by id. Slots 1 and 2 (view9 and title) have no entry
        // here and are found through their layout tags, which the constructor clears afterward.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PartialGoodsBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartialGoodsBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags on title and view9 removes the markers used to locate them, once they
        // are held in fields.
        this.title.setTag(null);
        this.view9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for the constant styling. A full invalidate therefore restyles
                // the root and view9 and, because the mask 0x5 includes 0x4, also resets the title
                // text.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5: boardTitle, 25: boardGoods
        if (5 == variableId) {
            setBoardTitle((String) variable);
        }
        else if (25 == variableId) {
            setBoardGoods((List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoardTitle(@Nullable String BoardTitle) {
        this.mBoardTitle = BoardTitle;
        synchronized(this) {
            // Sets only bit 0x1, so the next executeBindings updates the title but skips the
            // styling block.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 5 so that observers of this binding see the title change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setBoardGoods(@Nullable List BoardGoods) {
        // Stores the list for getBoardGoods. No dirty bit is set here, and executeBindings does
        // not read this field.
        this.mBoardGoods = BoardGoods;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The title is read after the flags are taken, so a title set during this pass is applied
        // either here or on the next pass.
        String boardTitle = mBoardTitle;

        // Worked case: after invalidateAll the flags are 0x4, so 0x4 & 0x4 is nonzero and the
        // styling runs. After only setBoardTitle the flags are 0x1, and 0x1 & 0x4 is 0, so this
        // block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            AppBindingAdapter.setCorner(this.mboundView0, "7");
            AppBindingAdapter.setStroke(this.mboundView0, 1, 0xffd4d5d9, 0, 0);
            AppBindingAdapter.setCorner(this.view9, "7, 7, 0, 0");
            AppBindingAdapter.setStroke(this.view9, 1, 0xffd4d5d9, 0, 0);
        }
        // The mask 0x5 combines the title bit and the full-invalidate bit, so the text is set on a
        // title change and on a full rebind. A null title is passed through to
        // TextViewBindingAdapter.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, boardTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boardTitle
        flag 1 (0x2L): boardGoods
        flag 2 (0x4L): null
    flag mapping end*/
}
