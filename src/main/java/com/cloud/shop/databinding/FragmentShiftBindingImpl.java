/*
 * Maps the fragment_shift views into the base-class fields and turns the sale and refund values
 * into text for four text views. The setters store a value, set its dirty bit and request a
 * rebind. executeBindings then takes and clears the bits under the lock, and recomputes only the
 * half whose own bit, or the invalidate-all bit, is set. Bit 0x1 is the refund value, 0x2 the sale
 * value and 0x4 invalidate-all. A null value shows the fixed no-data text; otherwise a fixed
 * suffix is appended to each field read from the value.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cloud.shop.R;

public class FragmentShiftBindingImpl extends FragmentShiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps widget ids to slots of the 48-entry bindings array, where slot 0 is the root. Slots
        // 1 to 4 are not listed here: they hold the four text views whose tags the constructor
        // clears and whose text executeBindings sets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cons_left, 5);
        sViewsWithIds.put(R.id.textView4, 6);
        sViewsWithIds.put(R.id.radioGroup, 7);
        sViewsWithIds.put(R.id.rb_today, 8);
        sViewsWithIds.put(R.id.rb_yesterday, 9);
        sViewsWithIds.put(R.id.rb_month, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.textView, 12);
        sViewsWithIds.put(R.id.cons_time, 13);
        sViewsWithIds.put(R.id.tv_start_time, 14);
        sViewsWithIds.put(R.id.text, 15);
        sViewsWithIds.put(R.id.tv_end_time, 16);
        sViewsWithIds.put(R.id.cons_header, 17);
        sViewsWithIds.put(R.id.textView1, 18);
        sViewsWithIds.put(R.id.textView7, 19);
        sViewsWithIds.put(R.id.textView2, 20);
        sViewsWithIds.put(R.id.textView3, 21);
        sViewsWithIds.put(R.id.rv_shift_record, 22);
        sViewsWithIds.put(R.id.tv_next_page, 23);
        sViewsWithIds.put(R.id.tv_last_page, 24);
        sViewsWithIds.put(R.id.tv_shift_record, 25);
        sViewsWithIds.put(R.id.cons_right, 26);
        sViewsWithIds.put(R.id.textView5, 27);
        sViewsWithIds.put(R.id.tv_shop_name, 28);
        sViewsWithIds.put(R.id.tv_device, 29);
        sViewsWithIds.put(R.id.tv_shopper, 30);
        sViewsWithIds.put(R.id.textView6, 31);
        sViewsWithIds.put(R.id.tv_sale_time, 32);
        sViewsWithIds.put(R.id.cons_amt, 33);
        sViewsWithIds.put(R.id.textView7, 34);
        sViewsWithIds.put(R.id.view2, 35);
        sViewsWithIds.put(R.id.textView8, 36);
        sViewsWithIds.put(R.id.view3, 37);
        sViewsWithIds.put(R.id.textView9, 38);
        sViewsWithIds.put(R.id.tv_total_amt, 39);
        sViewsWithIds.put(R.id.cons_amt_header, 40);
        sViewsWithIds.put(R.id.textView10, 41);
        sViewsWithIds.put(R.id.textView11, 42);
        sViewsWithIds.put(R.id.textView12, 43);
        sViewsWithIds.put(R.id.textView13, 44);
        sViewsWithIds.put(R.id.rv_type_amt, 45);
        sViewsWithIds.put(R.id.tv_type_amt, 46);
        sViewsWithIds.put(R.id.tv_exist, 47);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is one more than the highest slot used, 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FragmentShiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 33 goes
        // to consAmt, slot 2 to tvAmt and slot 1 to tvAmtCount.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags on the root and on the four text views that executeBindings
        // writes, so those views' tags can be used for other purposes.
        this.mboundView0.setTag(null);
        this.tvAmt.setTag(null);
        this.tvAmtCount.setTag(null);
        this.tvRefundAmt.setTag(null);
        this.tvRefundAmtCount.setTag(null);
        // Stores this binding on the root view so later lookups on the same view can find it.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass fills all four text views even if no
        // setter is ever called. Both values are then null, so all four show the no-data text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 alone is enough to pass both the 0x5
                // test and the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1; executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 routes to the refund setter and 10 to the sale setter, the same ids those setters
        // pass to notifyPropertyChanged. A value of the wrong type throws ClassCastException at
        // the cast, and any other id returns false.
        if (20 == variableId) {
            setRefundSaleInfo((com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse) variable);
        }
        else if (10 == variableId) {
            setInSaleInfo((com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefundSaleInfo(@Nullable com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse RefundSaleInfo) {
        // There is no equality check, so setting the same value again still marks bit 0x1 dirty
        // and triggers another pass over the refund text views.
        this.mRefundSaleInfo = RefundSaleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners registered on this binding. requestRebind then
        // schedules the view update instead of running it now.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setInSaleInfo(@Nullable com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse InSaleInfo) {
        // Mirrors the refund setter: bit 0x2 selects only the sale half of executeBindings, and 10
        // is the id reported to listeners.
        this.mInSaleInfo = InSaleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the base was given a count of 0, so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called while this pass runs sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse refundSaleInfo = mRefundSaleInfo;
        java.lang.String refundSaleInfoAmt = null;
        com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse inSaleInfo = mInSaleInfo;
        java.lang.String inSaleInfoAmt = null;
        boolean refundSaleInfoNull = false;
        java.lang.String refundSaleInfoAmtStringRef = null;
        java.lang.String inSaleInfoAmtStringChu = null;
        java.lang.String refundSaleInfoOrderQtyStringBi = null;
        java.lang.String inSaleInfoOrderQtyStringBi = null;
        java.lang.String refundSaleInfoNullOrderQtyStringOrderQtyString = null;
        java.lang.String refundSaleInfoAmtOrderQtyString = null;
        boolean inSaleInfoNull = false;
        java.lang.String refundSaleInfoOrderQt = null;
        java.lang.String inSaleInfoAmtStringNull = null;
        java.lang.String inSaleInfoNullInSaleInfoOrderQtyStringNiOrderQtyStringNi = null;
        java.lang.String inSaleInfoOrderQtyString = null;

        // 0x5 is the refund bit 0x1 or the invalidate-all bit 0x4. For example, after only
        // setRefundSaleInfo the flags are 0x1: this block runs, the 0x6 block is skipped, and
        // tvAmt keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {



                // The getters are called only on a non-null value. With null, both locals stay
                // null and the concatenations below give "null" followed by the suffix, which the
                // null test then discards.
                if (refundSaleInfo != null) {
                    // read refundSaleInfo.orderQty
                    refundSaleInfoOrderQt = refundSaleInfo.getOrderQty();
                    // read refundSaleInfo.refundAmt
                    refundSaleInfoAmt = refundSaleInfo.getRefundAmt();
                }


                // read refundSaleInfo.orderQty
                refundSaleInfoOrderQtyStringBi = (refundSaleInfoOrderQt) + ("笔");
                // read refundSaleInfo.refundAmt
                refundSaleInfoAmtStringRef = (refundSaleInfoAmt) + ("元");
            // Example: if getRefundAmt returns "12.50", tvRefundAmt gets "12.50" followed by the
            // suffix; with refundSaleInfo null it gets the no-data text. A non-null value whose
            // getter returns null shows "null" plus the suffix.
            refundSaleInfoNull = (refundSaleInfo) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(refundSaleInfoNull) {
                        dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L | 0x80L;
                }
            }


                // read refundSaleInfoNull ? no-data text : refundSaleInfo.orderQty
                refundSaleInfoNullOrderQtyStringOrderQtyString = ((refundSaleInfoNull) ? ("未获取到数据") : (refundSaleInfoOrderQtyStringBi));
                // read refundSaleInfoNull ? no-data text : refundSaleInfo.refundAmt
                refundSaleInfoAmtOrderQtyString = ((refundSaleInfoNull) ? ("未获取到数据") : (refundSaleInfoAmtStringRef));
        }
        // 0x6 is the sale bit 0x2 or invalidate-all 0x4. This block mirrors the refund one but
        // reads getAmt instead of getRefundAmt.
        if ((dirtyFlags & 0x6L) != 0) {



                // As in the refund half, a null inSaleInfo leaves both locals null, so the null
                // test below is what selects the no-data text.
                if (inSaleInfo != null) {
                    // read inSaleInfo.orderQty
                    inSaleInfoOrderQtyString = inSaleInfo.getOrderQty();
                    // read inSaleInfo.amt
                    inSaleInfoAmt = inSaleInfo.getAmt();
                }


                // read inSaleInfo.orderQty
                inSaleInfoOrderQtyStringBi = (inSaleInfoOrderQtyString) + ("笔");
                // read inSaleInfo.amt
                inSaleInfoAmtStringChu = (inSaleInfoAmt) + ("元");
            inSaleInfoNull = (inSaleInfo) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(inSaleInfoNull) {
                        dirtyFlags |= 0x40L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x200L;
                }
            }


                // read inSaleInfoNull ? no-data text : inSaleInfo.orderQty
                inSaleInfoNullInSaleInfoOrderQtyStringNiOrderQtyStringNi = ((inSaleInfoNull) ? ("未获取到数据") : (inSaleInfoOrderQtyStringBi));
                // read inSaleInfoNull ? no-data text : inSaleInfo.amt
                inSaleInfoAmtStringNull = ((inSaleInfoNull) ? ("未获取到数据") : (inSaleInfoAmtStringChu));
        }
        // The views are written only after both halves are computed. Each write is guarded by the
        // same mask as its computation, so a half whose bit is clear never has its views touched
        // with stale null locals.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.tvAmt, inSaleInfoAmtStringNull);
            TextViewBindingAdapter.setText(this.tvAmtCount, inSaleInfoNullInSaleInfoOrderQtyStringNiOrderQtyStringNi);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both refund views are written together, so amount and count always come from the
            // same refundSaleInfo snapshot taken at the start of the pass.
            TextViewBindingAdapter.setText(this.tvRefundAmt, refundSaleInfoAmtOrderQtyString);
            TextViewBindingAdapter.setText(this.tvRefundAmtCount, refundSaleInfoNullOrderQtyStringOrderQtyString);
        }
    }
    /**
     * Starts at -1 so hasPendingBindings is true until the constructor's invalidateAll replaces it
     * with 0x4. Every method here reads or writes it inside synchronized(this).
     */
    private  long mDirtyFlags = -1L;
}
