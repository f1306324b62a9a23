/*
 * Concrete binding for item_integral_list that fills five text views from an IntegralRecord: id,
 * customer mobile, score, a status label and operator time. setInfo stores the record and ORs flag
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears both under synchronized(this)
 * and recomputes the texts when either is set. consItem and tvDetails are located and exposed to
 * callers but never written here.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cloud.shop.R;

public class ItemIntegralListBindingImpl extends ItemIntegralListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are the views found by these ids and slot 0 is the root, so mapBindings is
        // asked for 8 slots.
        sViewsWithIds.put(R.id.cons_item, 1);
        sViewsWithIds.put(R.id.tv_id, 2);
        sViewsWithIds.put(R.id.tv_card_no, 3);
        sViewsWithIds.put(R.id.tv_integral, 4);
        sViewsWithIds.put(R.id.tv_order_state, 5);
        sViewsWithIds.put(R.id.tv_order_time, 6);
        sViewsWithIds.put(R.id.tv_details, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemIntegralListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemIntegralListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 is tvCardNo, slot
        // 7 tvDetails, slot 2 tvId, then slots 4 to 6 for tvIntegral, tvOrderState and
        // tvOrderTime.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the full-invalidation bit, which the 0x3 mask in
                // executeBindings also picks up.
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
        // Only the info id is accepted; any other id returns false so the caller knows it was not
        // handled.
        if (com.cloud.shop.BR.info == variableId) {
            setInfo((com.torvolia.unionpay.network.response.IntegralRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.torvolia.unionpay.network.response.IntegralRecord info) {
        this.mInfo = info;
        synchronized(this) {
            // ORing keeps a pending full invalidation: flags of 0x2 become 0x3 and a single pass
            // serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cloud.shop.BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setInfo after this snapshot sets its bit again and triggers its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolia.unionpay.network.response.IntegralRecord info = mInfo;
        java.lang.String id = null;
        java.lang.String mobile = null;
        java.lang.String score = null;
        java.lang.String state = null;
        java.lang.String time = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null info every text stays null and null is pushed to all five views on
                // this pass.
                if (info != null) {
                    id = info.getId();
                    mobile = info.getCustomerMobile();
                    score = info.getScore();
                    // The status label below is chosen with "3".equals(status), so a null status,
                    // like any value other than "3", selects the second label rather than
                    // throwing.
                    time = info.getOperatorTime();
                    // 3 已提货, otherwise 待提货, as in the details dialog
                    state = "3".equals(info.getStatus()) ? "\u5df2\u63d0\u8d27" : "\u5f85\u63d0\u8d27";
                }
        }
        // Same 0x3 mask as above, so the views are written only on a pass where info changed or
        // everything was invalidated; the getters' strings are shown without further conversion.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvId, id);
            TextViewBindingAdapter.setText(this.tvCardNo, mobile);
            TextViewBindingAdapter.setText(this.tvIntegral, score);
            TextViewBindingAdapter.setText(this.tvOrderState, state);
            TextViewBindingAdapter.setText(this.tvOrderTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
