/*
 * Fills the fragment_home binding. The id table gives each of the 23 identified views a slot from
 * 1 to 23, and mapBindings returns a 24-slot array with the root at slot 0. The constructor casts
 * every slot into the base fields, clears the root's marker tag, stores this binding on the root,
 * and invalidates. The layout declares no variables, so each executeBindings pass only resets the
 * single dirty flag.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Here the slots run 1 to 23 in the same order as the base fields. The constructor can
        // therefore read the bindings array in ascending order.
        sViewsWithIds.put(R.id.cgt_last, 1);
        sViewsWithIds.put(R.id.cgt_last1, 2);
        sViewsWithIds.put(R.id.cgt_next, 3);
        sViewsWithIds.put(R.id.cgt_next1, 4);
        sViewsWithIds.put(R.id.cgt_split, 5);
        sViewsWithIds.put(R.id.cgt_split1, 6);
        sViewsWithIds.put(R.id.rv_cigarette, 7);
        sViewsWithIds.put(R.id.rv_non_smoke, 8);
        sViewsWithIds.put(R.id.tv_2_cash_register, 9);
        sViewsWithIds.put(R.id.tv_2_integral_list, 10);
        sViewsWithIds.put(R.id.tv_2_sale_list, 11);
        sViewsWithIds.put(R.id.tv_cigarette_order_total_num, 12);
        sViewsWithIds.put(R.id.tv_cigarette_profit, 13);
        sViewsWithIds.put(R.id.tv_cigarette_profit1, 14);
        sViewsWithIds.put(R.id.tv_cigarette_quantity, 15);
        sViewsWithIds.put(R.id.tv_cigarette_sale, 16);
        sViewsWithIds.put(R.id.tv_cigarette_sale1, 17);
        sViewsWithIds.put(R.id.tv_no_data, 18);
        sViewsWithIds.put(R.id.tv_no_data1, 19);
        sViewsWithIds.put(R.id.tv_order_total_num, 20);
        sViewsWithIds.put(R.id.tv_other_order_total_num, 21);
        sViewsWithIds.put(R.id.tv_other_profit, 22);
        sViewsWithIds.put(R.id.tv_other_sale, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root plus the 23 table entries. This count must grow when a view is added to
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6, cgt_split and cgt_split1, are cast to View. Every other slot is cast to
        // TextView or RecyclerView, to match each field's declared type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root now that the tree is bound.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view returns it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. requestRebind then schedules a pass that runs
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the scheduled pass has zeroed the flags.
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
        // No local fields are observed, so this never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock that invalidateAll also takes, so no
            // invalidation is lost between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
