/*
 * Builds the fragment_qc_cgt_list binding: mapBindings walks the root once into a 25-slot array
 * keyed by sViewsWithIds. The private constructor casts 24 of those slots into the parent's fields
 * and keeps slot 0, the root LinearLayout, as mboundView0. No variables or observed fields exist,
 * so setVariable and onFieldChange always return false. invalidateAll, hasPendingBindings and
 * executeBindings share the single bit in mDirtyFlags under the instance lock.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class FragmentQcCgtListBindingImpl extends FragmentQcCgtListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 24 cover every named view. A new view needs the next free slot and a larger
        // count passed to mapBindings, since the array is sized from that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFailAuth, 1);
        sViewsWithIds.put(R.id.consHeader, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
        sViewsWithIds.put(R.id.condition_query, 5);
        sViewsWithIds.put(R.id.vSort, 6);
        sViewsWithIds.put(R.id.tvSort, 7);
        sViewsWithIds.put(R.id.radioGroup, 8);
        sViewsWithIds.put(R.id.rb_current_period, 9);
        sViewsWithIds.put(R.id.rb_repurchase, 10);
        sViewsWithIds.put(R.id.rb_recommend, 11);
        sViewsWithIds.put(R.id.rb_all, 12);
        sViewsWithIds.put(R.id.consContent, 13);
        sViewsWithIds.put(R.id.rvArea, 14);
        sViewsWithIds.put(R.id.srl, 15);
        sViewsWithIds.put(R.id.rv, 16);
        sViewsWithIds.put(R.id.tvFailLoading, 17);
        sViewsWithIds.put(R.id.consRight, 18);
        sViewsWithIds.put(R.id.tvTotal, 19);
        sViewsWithIds.put(R.id.tvCurrentEnableNum, 20);
        sViewsWithIds.put(R.id.tvTotalSize, 21);
        sViewsWithIds.put(R.id.tvTotalAmt, 22);
        sViewsWithIds.put(R.id.conShoppingCar, 23);
        sViewsWithIds.put(R.id.tvShoppingCarSize1, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentQcCgtListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the highest slot, 24, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentQcCgtListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. conShoppingCar comes from
        // slot 23 and conditionQuery from 5. rbAll, rbCurrentPeriod, rbRecommend and rbRepurchase
        // come from 12, 9, 11 and 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root once mapping has read it; setRootTag then ties this
        // binding to root for later bind calls on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag listed in the mapping below, so it alone marks a
                // pending rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is refused, so views are updated only through the public fields.
        variableSet = false;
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
            // Reading and zeroing under the lock keeps a concurrent invalidateAll from being lost;
            // no expressions follow the reset.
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
