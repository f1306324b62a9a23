/*
 * Implements the reservation order binding. mapBindings fills nine slots from one walk of the
 * tree, and the constructor casts slots 1 to 8 into the public fields. Three dirty bits track
 * orderInfo, isHintType and a full refresh. Each setter stores its value, sets its bit, notifies
 * listeners and requests a rebind. executeBindings snapshots and clears the bits under the lock.
 * If any bit is set and an order is present, it writes the shop name, mobile, delivery time and
 * total price into their TextViews.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.BR;
import com.cloud.shop.R;

public class DialogReservationOrderBindingImpl extends DialogReservationOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 run in the constructor's parameter order. Slot 0 is the root, hence 9 slots
        // in mapBindings.
        sViewsWithIds.put(R.id.ll_reservation, 1);
        sViewsWithIds.put(R.id.tv_shop_name, 2);
        sViewsWithIds.put(R.id.tv_customer_mobile, 3);
        sViewsWithIds.put(R.id.tv_delivery_time, 4);
        sViewsWithIds.put(R.id.tv_total_price, 5);
        sViewsWithIds.put(R.id.btn_affirm_reservation, 6);
        sViewsWithIds.put(R.id.btn_cancel_reservation, 7);
        sViewsWithIds.put(R.id.tv_cancel_reservation, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogReservationOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogReservationOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the layout's lookup tag from the root. setRootTag then stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit above the two variable bits. It replaces the
                // all-ones start value during construction.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the layout's BR ids. An unknown id returns false to show the variable was not
        // taken.
        if (BR.orderInfo == variableId) {
            setOrderInfo((com.torvolia.unionpay.bean.ReservationOrderInfo) variable);
        }
        else if (BR.isHintType == variableId) {
            setIsHintType((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderInfo(@Nullable com.torvolia.unionpay.bean.ReservationOrderInfo orderInfo) {
        this.mOrderInfo = orderInfo;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so an order given during a pass is
            // applied on the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderInfo);
        super.requestRebind();
    }

    public void setIsHintType(boolean isHintType) {
        this.mIsHintType = isHintType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHintType);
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
            // Snapshot and reset are one locked step. A setter running while texts are written
            // therefore marks a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolia.unionpay.bean.ReservationOrderInfo orderInfo = mOrderInfo;
        boolean isHintType = mIsHintType;

        // 0x7 includes both variable bits and full refresh. Changing only isHintType (flags 0x2)
        // still re-copies all four texts from the stored order.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null order, all four setText calls are skipped, so the views keep their
            // previous text.
            if (orderInfo != null) {
                this.tvShopName.setText(orderInfo.getShopName());
                // If getCustomerMobile returns null, the text is cleared to null. Otherwise
                // isHintType picks the getter: true uses getDecodeHintMobile and false uses
                // getDecodeCustomerMobile. For example, calling setIsHintType(true) on an order
                // with a mobile switches the shown value on the next pass.
                this.tvCustomerMobile.setText(orderInfo.getCustomerMobile() == null ? null : isHintType ? orderInfo.getDecodeHintMobile() : orderInfo.getDecodeCustomerMobile());
                this.tvDeliveryTime.setText(orderInfo.getDeliveryTime());
                this.tvTotalPrice.setText(orderInfo.getTotalPrice());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderInfo
        flag 1 (0x2L): isHintType
        flag 2 (0x4L): null
    flag mapping end*/
}
