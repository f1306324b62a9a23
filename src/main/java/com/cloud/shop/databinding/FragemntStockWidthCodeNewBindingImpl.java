/*
 * Builds the stock binding from an inflated view tree. The static table numbers the 22 id-bearing
 * views from 1, and mapBindings fills a 23-slot array with the root in slot 0. The private
 * constructor casts each slot to its view type and passes it in the parent's alphabetical
 * parameter order. There are no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear one dirty flag.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class FragemntStockWidthCodeNewBindingImpl extends FragemntStockWidthCodeNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A view's slot number here decides which bindings index it lands in below. Renumbering an
        // id means changing the matching index and cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cons, 1);
        sViewsWithIds.put(R.id.barCodeItem, 2);
        sViewsWithIds.put(R.id.pluItem, 3);
        sViewsWithIds.put(R.id.productNameItem, 4);
        sViewsWithIds.put(R.id.productSpecItem, 5);
        sViewsWithIds.put(R.id.productUnitItem, 6);
        sViewsWithIds.put(R.id.saleModeRG, 7);
        sViewsWithIds.put(R.id.rb_normal, 8);
        sViewsWithIds.put(R.id.rb_weight, 9);
        sViewsWithIds.put(R.id.stockCountItem, 10);
        sViewsWithIds.put(R.id.expiredDateItem, 11);
        sViewsWithIds.put(R.id.inPriceItem, 12);
        sViewsWithIds.put(R.id.rtlPriceItem, 13);
        sViewsWithIds.put(R.id.sRtlPriceText, 14);
        sViewsWithIds.put(R.id.profitRateItem, 15);
        sViewsWithIds.put(R.id.vipPriceItem, 16);
        sViewsWithIds.put(R.id.typeItem, 17);
        sViewsWithIds.put(R.id.groupItem, 18);
        sViewsWithIds.put(R.id.createGroupItem, 19);
        sViewsWithIds.put(R.id.toggleText, 20);
        sViewsWithIds.put(R.id.bottomLayout, 21);
        sViewsWithIds.put(R.id.tv_submit, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragemntStockWidthCodeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 22 mapped ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragemntStockWidthCodeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot numbers. barCodeItem comes first and
        // R.id.barCodeItem maps to 2, so bindings[2] is passed first; bottomLayout comes second
        // and maps to 21. Each cast must match the layout's view class, or a ClassCastException
        // aborts construction.
        super(bindingComponent, root, 0
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[11]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[18]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[12]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[3]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[4]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[5]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[6]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[15]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RadioGroup) bindings[7]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[17]
            , (com.torvolia.unionpay.mainv1.view.InputItemView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, and setRootTag then stores this binding on
        // root for later bind() calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it, so hasPendingBindings stays true until
        // the scheduled run clears the flag.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so there are no field ids to match and no change triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Only clears the flag under the lock; no view is touched.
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
