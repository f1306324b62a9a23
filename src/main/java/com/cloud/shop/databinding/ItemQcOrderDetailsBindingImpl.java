/*
 * Concrete order-detail binding. It turns the bound item into five text values and writes them to
 * five views. The constructor marks everything dirty with 0x2. setInfo adds 0x1 and requests a
 * rebind. executeBindings then takes and clears both bits under the lock. If either bit was set,
 * it reads the item, puts the yuan sign before the three price values, and sets all five texts
 * together.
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

import com.torvolia.unionpay.bean.QCCgtOrderDetails;
import com.cloud.shop.R;

public class ItemQcOrderDetailsBindingImpl extends ItemQcOrderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only five views get id entries, in slots 6 through 10. Slots 1 through 5 hold the views
        // that receive text, and the constructor reads them back by number.
        sViewsWithIds.put(R.id.cons_list_header, 6);
        sViewsWithIds.put(R.id.tvOrdinal, 7);
        sViewsWithIds.put(R.id.tvCgtTag, 8);
        sViewsWithIds.put(R.id.tvDemand, 9);
        sViewsWithIds.put(R.id.tvOrderNum, 10);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemQcOrderDetailsBindingImpl(@Nullable DataBindingComponent def, @NonNull View root) {
        // 11 slots: the root, five text-bound views and five views listed by id.
        this(def, root, mapBindings(def, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemQcOrderDetailsBindingImpl(DataBindingComponent def, View root, Object[] bindings) {
        // Casts run in parameter order rather than slot order. For example, consListHeader is in
        // slot 6 and is passed first, and tvAmt is in slot 5 and is passed second.
        super(def, root, 0
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The five text-bound views, and the root, have their tags cleared before setRootTag
        // stores this binding on the root.
        this.tvAmt.setTag(null);
        this.tvBarcode.setTag(null);
        this.tvCstPrice.setTag(null);
        this.tvName.setTag(null);
        this.tvRtlPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any other bits, and executeBindings treats that bit as a
                // full refresh.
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
        // Variable id 13 is routed to setInfo, and the same number is sent to
        // notifyPropertyChanged. Any other id returns false and changes nothing. A value that is
        // not an OrderItem fails the cast.
        if (13 == variableId) {
            setInfo((QCCgtOrderDetails.OrderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable QCCgtOrderDetails.OrderItem Info) {
        // The item is stored before the flag is raised, so any pass that sees 0x1 also sees the
        // new item.
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps a pending 0x2. After construction followed by setInfo, the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Schedules executeBindings rather than running it now, so several setInfo calls before
        // the next pass refresh the views once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen in one lock, so a setInfo racing with this pass either
            // lands here or leaves 0x1 set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so a setInfo during this pass cannot swap the item between getter calls.
        QCCgtOrderDetails.OrderItem info = mInfo;
        java.lang.String price = null;
        java.lang.String productName = null;
        java.lang.String rtlPrice = null;
        java.lang.String amount = null;
        java.lang.String productCode = null;

        // 0x3 covers both bits. Only setInfo gives 0x1 & 0x3 = 0x1, and only invalidateAll gives
        // 0x2; either one is nonzero, so both paths recompute all five values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all five values stay null up to this point; productCode and
                // productName reach their views as null.
                if (info != null) {
                    productCode = info.getProductCode();
                    price = info.getPrice();
                    productName = info.getProductName();
                    rtlPrice = info.getRtlPrice();
                    amount = info.getAmount();
                }


                // prices are shown with a yuan sign in front
                price = ("￥") + (price);
                rtlPrice = ("￥") + (rtlPrice);
                amount = ("￥") + (amount);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together whenever either flag bit is set, even if only
            // one value changed.
            TextViewBindingAdapter.setText(this.tvAmt, amount);
            TextViewBindingAdapter.setText(this.tvBarcode, productCode);
            TextViewBindingAdapter.setText(this.tvCstPrice, price);
            TextViewBindingAdapter.setText(this.tvName, productName);
            TextViewBindingAdapter.setText(this.tvRtlPrice, rtlPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
