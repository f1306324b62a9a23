/*
 * Resolves every id'd view of the layout behind FragmentShoppingCarBinding into that class's
 * constructor arguments. It then runs a binding pass that does nothing, because the layout
 * declares no variables. sViewsWithIds numbers 36 ids from 1 to 36, and mapBindings fills a
 * 37-slot array with those views plus the root at slot 0. The private constructor casts each slot
 * to the type the superclass constructor expects. The dirty-flag methods share mDirtyFlags under
 * the object's lock: invalidateAll sets bit 0, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class FragmentShoppingCarBindingImpl extends FragmentShoppingCarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The order of the put calls sets the slot numbers, and the private constructor indexes by
        // those numbers. Inserting or reordering an id therefore means renumbering every later
        // slot and every matching bindings[] index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tvCgtList, 2);
        sViewsWithIds.put(R.id.tv_add_cgt, 3);
        sViewsWithIds.put(R.id.tvDeleteState, 4);
        sViewsWithIds.put(R.id.cons_list_header, 5);
        sViewsWithIds.put(R.id.llFront, 6);
        sViewsWithIds.put(R.id.ivCheck, 7);
        sViewsWithIds.put(R.id.textView1, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.textView5, 12);
        sViewsWithIds.put(R.id.textView6, 13);
        sViewsWithIds.put(R.id.textView7, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView9, 16);
        sViewsWithIds.put(R.id.cons_data, 17);
        sViewsWithIds.put(R.id.rvArea, 18);
        sViewsWithIds.put(R.id.rv, 19);
        sViewsWithIds.put(R.id.split, 20);
        sViewsWithIds.put(R.id.tvFailLoading, 21);
        sViewsWithIds.put(R.id.consRight, 22);
        sViewsWithIds.put(R.id.imageView1, 23);
        sViewsWithIds.put(R.id.imageView2, 24);
        sViewsWithIds.put(R.id.imageView3, 25);
        sViewsWithIds.put(R.id.textView10, 26);
        sViewsWithIds.put(R.id.tvAmt, 27);
        sViewsWithIds.put(R.id.textView11, 28);
        sViewsWithIds.put(R.id.tvTotalSize, 29);
        sViewsWithIds.put(R.id.tvClassy, 30);
        sViewsWithIds.put(R.id.tvYi, 31);
        sViewsWithIds.put(R.id.tvNoYi, 32);
        sViewsWithIds.put(R.id.tvCigar, 33);
        sViewsWithIds.put(R.id.tvSort, 34);
        sViewsWithIds.put(R.id.view, 35);
        sViewsWithIds.put(R.id.tvSubmit, 36);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShoppingCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots hold 36 id'd views plus the root. bindings[36], the tvSubmit id, is the last
        // valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is
        // bindings[17] (cons_data) and the fourth is bindings[1] (header). If a cast here names
        // the wrong widget type, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[35]
            );
        // The root LinearLayout comes from slot 0 and its tag is cleared. setRootTag then records
        // this binding on root, so bind on the same view can find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit in use. Setting it and calling requestRebind makes
                // hasPendingBindings true until the scheduled executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending, including the all-bits value the field
                // starts with.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Rejects every variable id because this binding declares none, so callers always get
        // false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given a localFieldCount of 0, so no observable field can reach here,
        // and the method always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset are done together under the lock. There are no expressions to
            // evaluate, so clearing the flags is the whole pass.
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
