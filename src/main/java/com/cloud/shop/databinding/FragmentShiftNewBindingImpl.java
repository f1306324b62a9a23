/*
 * Implements the binding by resolving every view once, then turning the two
 * InoutStatisticsResponse variables into text for four TextViews. Each setter stores its value,
 * sets a bit in mDirtyFlags under the object lock, notifies listeners and requests a rebind. The
 * scheduled executeBindings takes and clears those bits and refreshes only the text views whose
 * variable changed. The sale variable drives tvAmt and tvAmtCount, and the refund variable drives
 * tvRefundAmt and tvRefundAmtCount. A null variable leaves its pair showing a single space.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.mainv1.settings.net.InoutStatisticsResponse;
import com.cloud.shop.R;

public class FragmentShiftNewBindingImpl extends FragmentShiftNewBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, filling slots 5 to 30. Slots 0 to 4
        // are filled by mapBindings from the views' binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.rb_today, 6);
        sViewsWithIds.put(R.id.rb_yesterday, 7);
        sViewsWithIds.put(R.id.rb_month, 8);
        sViewsWithIds.put(R.id.cons_time, 9);
        sViewsWithIds.put(R.id.tv_start_time, 10);
        sViewsWithIds.put(R.id.tv_end_time, 11);
        sViewsWithIds.put(R.id.cons_header, 12);
        sViewsWithIds.put(R.id.rv_shift_record, 13);
        sViewsWithIds.put(R.id.tv_last_page, 14);
        sViewsWithIds.put(R.id.tv_next_page, 15);
        sViewsWithIds.put(R.id.tv_shift_record, 16);
        sViewsWithIds.put(R.id.tv_exist, 17);
        sViewsWithIds.put(R.id.tv_shopper, 18);
        sViewsWithIds.put(R.id.tv_device, 19);
        sViewsWithIds.put(R.id.saleDateText, 20);
        sViewsWithIds.put(R.id.cons_amt, 21);
        sViewsWithIds.put(R.id.textView7, 22);
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.textView8, 24);
        sViewsWithIds.put(R.id.view3, 25);
        sViewsWithIds.put(R.id.textView9, 26);
        sViewsWithIds.put(R.id.tv_total_amt, 27);
        sViewsWithIds.put(R.id.cons_amt_header, 28);
        sViewsWithIds.put(R.id.rv_type_amt, 29);
        sViewsWithIds.put(R.id.tv_type_amt, 30);
    }
    /**
     * Root LinearLayout taken from slot 0; the base class has no field for it.
     */
    @NonNull
    private final LinearLayout boundView0;

    public FragmentShiftNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array, one slot for each index from 0 to 30 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentShiftNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are bound, which is why onFieldChange
        // has nothing to react to. Each argument's index must match the slot given in
        // sViewsWithIds, or the cast picks up the wrong view.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[21]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[10]
            , (TextView) bindings[27]
            , (TextView) bindings[30]
            , (View) bindings[23]
            , (View) bindings[25]
            );
        this.boundView0 = (LinearLayout) bindings[0];
        // Clears the tags used to locate the root and the four text views with bound text, once
        // they have been mapped.
        this.boundView0.setTag(null);
        this.tvAmt.setTag(null);
        this.tvAmtCount.setTag(null);
        this.tvRefundAmt.setTag(null);
        this.tvRefundAmtCount.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for the same root view
        // finds this instance.
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x4. The first executeBindings therefore
        // fills all four text views from the still-null variables, leaving a single space in each.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so this one bit refreshes both text
                // pairs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the flags, including the
            // 0x4 set during construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setRefundSaleInfo((InoutStatisticsResponse) variable);
        }
        else if (10 == variableId) {
            setInSaleInfo((InoutStatisticsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefundSaleInfo(@Nullable InoutStatisticsResponse RefundSaleInfo) {
        // Assigned before the dirty bit is set, so the rebind that follows reads this value.
        this.mRefundSaleInfo = RefundSaleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 20 hear of the change before the scheduled rebind updates the
        // views.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setInSaleInfo(@Nullable InoutStatisticsResponse InSaleInfo) {
        // Same sequence as setRefundSaleInfo, using bit 0x2 and property id 10.
        this.mInSaleInfo = InSaleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered whose changes could need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets
        // fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one pair of
        // values.
        InoutStatisticsResponse refundSaleInfo = mRefundSaleInfo;
        InoutStatisticsResponse inSaleInfo = mInSaleInfo;
        boolean refundSaleInfoNull = false;
        boolean refundSaleInfoNullInt0 = false;
        String inSaleInfoOrderQtyJavaLangStringTiBi = null;
        String refundSaleInfoRefundAmtScaleJavaLangStringYuan = null;
        String inSaleInfoAmtScaleJavaLangStringYuan = null;
        String refundSaleInfoOrderQtyJavaLangStringTiBi = null;
        boolean inSaleInfoNull = false;
        boolean inSaleInfoNullInt0 = false;

        // Mask 0x5 matches a refund change (0x1) or a full rebind (0x4). Within it, the null bits
        // 0x100/0x400 or the non-null bits 0x80/0x200 are added, and the non-null bits gate the
        // string building below.
        if ((dirtyFlags & 0x5L) != 0) {
                        if (refundSaleInfo == null) {
                refundSaleInfoNull = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (refundSaleInfoNull) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                        if (refundSaleInfoNull) {
                            refundSaleInfoNullInt0 = true;
                        }
        }
        // Mask 0x6 matches a sale change (0x2) or a full rebind. Within it, the null bits
        // 0x10/0x40 or the non-null bits 0x8/0x20 are added.
        if ((dirtyFlags & 0x6L) != 0) {
                        if (inSaleInfo == null) {
                inSaleInfoNull = true;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (inSaleInfoNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                        if (inSaleInfoNull) {
                            inSaleInfoNullInt0 = true;
                        }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // Built only when the sale variable is non-null. If getOrderQty() yields 3, this gives
            // "3笔".
            inSaleInfoOrderQtyJavaLangStringTiBi = (inSaleInfo != null ? inSaleInfo.getOrderQty() : null) + "笔";
        }
        if ((dirtyFlags & 0x80L) != 0) {
            refundSaleInfoOrderQtyJavaLangStringTiBi = (refundSaleInfo != null ? refundSaleInfo.getOrderQty() : null) + "笔";
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // If getAmtScale() yields 12.50, this gives "12.50元".
            inSaleInfoAmtScaleJavaLangStringYuan = (inSaleInfo != null ? inSaleInfo.getAmtScale() : null) + "元";
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Reads getRefundAmtScale rather than getAmtScale, so the refund amount comes from a
            // different getter than the sale amount.
            refundSaleInfoRefundAmtScaleJavaLangStringYuan = (refundSaleInfo != null ? refundSaleInfo.getRefundAmtScale() : null) + "元";
        }
        String inSaleInfoOrderQtyInSaleInfoNullInt0JavaLangStringTiBiJavaLangStringEmpty = null;
        String inSaleInfoAmtScaleInSaleInfoNullInt0JavaLangStringYuanJavaLangStringEmpty = null;
        String refundSaleInfoOrderQtyRefundSaleInfoNullInt0JavaLangStringTiBiJavaLangStringEmpty = null;
        String refundSaleInfoRefundAmtScaleRefundSaleInfoNullInt0JavaLangStringYuanJavaLangStringEmpty = null;

        if ((dirtyFlags & 0x6L) != 0) {
                        // A null variable yields a single space instead of the suffixed text, so
                        // the view is blanked rather than left showing values from an earlier
                        // variable.
                        inSaleInfoOrderQtyInSaleInfoNullInt0JavaLangStringTiBiJavaLangStringEmpty = ((inSaleInfoNullInt0) ? (" ") : (inSaleInfoOrderQtyJavaLangStringTiBi));
                        inSaleInfoAmtScaleInSaleInfoNullInt0JavaLangStringYuanJavaLangStringEmpty = ((inSaleInfoNullInt0) ? (" ") : (inSaleInfoAmtScaleJavaLangStringYuan));
        }
        if ((dirtyFlags & 0x5L) != 0) {
                        refundSaleInfoOrderQtyRefundSaleInfoNullInt0JavaLangStringTiBiJavaLangStringEmpty = ((refundSaleInfoNullInt0) ? (" ") : (refundSaleInfoOrderQtyJavaLangStringTiBi));
                        refundSaleInfoRefundAmtScaleRefundSaleInfoNullInt0JavaLangStringYuanJavaLangStringEmpty = ((refundSaleInfoNullInt0) ? (" ") : (refundSaleInfoRefundAmtScaleJavaLangStringYuan));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so rebinding unchanged values does not reset it.
            TextViewBindingAdapter.setText(this.tvAmt, inSaleInfoAmtScaleInSaleInfoNullInt0JavaLangStringYuanJavaLangStringEmpty);
            TextViewBindingAdapter.setText(this.tvAmtCount, inSaleInfoOrderQtyInSaleInfoNullInt0JavaLangStringTiBiJavaLangStringEmpty);
        }
        // Uses the same mask as the refund strings were built under. A change to only the sale
        // variable (flags 0x2) leaves these two views untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvRefundAmt, refundSaleInfoRefundAmtScaleRefundSaleInfoNullInt0JavaLangStringYuanJavaLangStringEmpty);
            TextViewBindingAdapter.setText(this.tvRefundAmtCount, refundSaleInfoOrderQtyRefundSaleInfoNullInt0JavaLangStringTiBiJavaLangStringEmpty);
        }
    }
    // dirty flags: 0x1 refund info, 0x2 sale info, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
