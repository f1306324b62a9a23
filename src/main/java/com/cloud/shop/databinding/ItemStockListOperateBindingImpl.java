/*
 * Concrete binding for R.layout.item_stock_list_operate that fills four TextViews from a
 * StockProductInfo. setInfo stores the item, raises the info bit and asks for a rebind.
 * executeBindings then takes the flags under the lock; if either the info bit or the whole-layout
 * bit is set, it turns the product name, barcode, quantity and cst price into strings and writes
 * them to mboundView1 through mboundView4. consItem and image are only looked up, never written
 * here.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class ItemStockListOperateBindingImpl extends ItemStockListOperateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 come after the root and the four bound TextViews at 0 to 4, which
        // mapBindings finds through their binding tags.
        sViewsWithIds.put(R.id.cons_item, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemStockListOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the four bound TextViews and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemStockListOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the whole-layout bit is 0x2, because 0x1 belongs to info in the mapping
                // below.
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
        // 13 is the same id that setInfo passes to notifyPropertyChanged, so setVariable routes it
        // to setInfo; any other id makes the method return false.
        if (13 == variableId) {
            setInfo((com.torvolia.unionpay.bean.vo.StockProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.torvolia.unionpay.bean.vo.StockProductInfo Info) {
        // The field is written before the flag is raised, so the rebind that the flag triggers
        // reads the new value.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the info property changed, then schedules
        // executeBindings.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text1 = null;
        java.lang.String text2 = null;
        java.lang.String text3 = null;
        java.lang.String text4 = null;
        // Reads mInfo once into a local, so all four texts in this pass come from the same object
        // even if setInfo runs in the meantime.
        com.torvolia.unionpay.bean.vo.StockProductInfo info = mInfo;

        // 0x3 covers both bits. After construction the flags are 0x2, and after setInfo they
        // include 0x1; either case gives a non-zero result, so the texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null info, the four texts stay null and null is passed to each TextView.
                // Otherwise, string concatenation turns each getter's value, whatever its type,
                // into its String form, and a null object reference becomes the text null.
                if (info != null) {
                    // read info.getProdName()
                    text1 = ("") + (info.getProdName());
                    // read info.getBarCode()
                    text2 = ("") + (info.getBarCode());
                    // read info.getQuantity()
                    text3 = ("") + (info.getQuantity());
                    // read info.getCstPrice()
                    text4 = ("") + (info.getCstPrice());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text1);
            // mboundView2 shows the barcode, while mboundView1 above gets the product name,
            // mboundView3 the quantity and mboundView4 the getCstPrice value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, text3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, text4);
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
