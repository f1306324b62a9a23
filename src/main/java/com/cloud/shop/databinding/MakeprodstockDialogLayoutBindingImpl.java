/*
 * Binds a dialog layout. It locates the root RelativeLayout and nine child views by id and passes
 * them to its base class as typed fields. It has no variables or expressions to evaluate.
 * Construction maps the views, stores this binding on the root, marks itself dirty and requests a
 * rebind. That rebind only clears the dirty flags again.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class MakeprodstockDialogLayoutBindingImpl extends MakeprodstockDialogLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so slots 1 to 9
        // here fill the array of 10 that mapBindings creates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.makestock_ll_textbg, 1);
        sViewsWithIds.put(R.id.storage_iv_cancel, 2);
        sViewsWithIds.put(R.id.makestock_tv_prodname, 3);
        sViewsWithIds.put(R.id.makestock_tv_prodbarcode, 4);
        sViewsWithIds.put(R.id.makestock_tv_prodstock, 5);
        sViewsWithIds.put(R.id.makestock_tv_prodmkstock, 6);
        sViewsWithIds.put(R.id.makestock_tv_prodspec, 7);
        sViewsWithIds.put(R.id.makestock_btn_cancel, 8);
        sViewsWithIds.put(R.id.makestock_btn_save, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public MakeprodstockDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MakeprodstockDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not in slot order: 8,
        // 9, 1, 4, 6, 3, 7, 5, 2. Changing either order breaks a cast or swaps two fields.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (LinearLayout) bindings[1]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so the
        // view can later be matched back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings
        // first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with the single
                // flag this layout uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock that invalidateAll uses, so an
            // invalidate arriving during a pass sets a fresh flag and is not lost. No view is
            // written after this.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
