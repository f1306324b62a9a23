/*
 * Implements the orders binding by tracking which counts changed in a bit mask and rewriting only
 * the matching text views when executeBindings runs. Each setter stores its value, sets one bit,
 * notifies listeners and asks for a rebind. invalidateAll sets a separate bit that forces all
 * three texts plus the rounded, stroked styling of view10, view11 and view12. The constructor
 * locates the views, clears their binding tags and calls invalidateAll, so the first pass draws
 * everything. Mask access is synchronized so setters and a running rebind cannot lose each other's
 * bits.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class PartialTabPageOrdersBindingImpl extends PartialTabPageOrdersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views listed here have ids but no binding expressions; they are found by id and placed
        // at array slots 7 to 13, while slots 0 to 6 are filled from layout tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView32, 7);
        sViewsWithIds.put(R.id.textView34, 8);
        sViewsWithIds.put(R.id.textView38, 9);
        sViewsWithIds.put(R.id.view13, 10);
        sViewsWithIds.put(R.id.line_chart, 11);
        sViewsWithIds.put(R.id.textView17, 12);
        sViewsWithIds.put(R.id.textView35, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PartialTabPageOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the view array, one slot for each index from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PartialTabPageOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pick views by position: for example slot 4 becomes cgtOrderNum, slot 2
        // totalOrderNum, and slots 1, 3 and 5 the three bordered views. Zero local fields means no
        // observable data is watched, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // The lookup tags are cleared once the views are found; setRootTag then marks the root
        // view with this binding.
        this.cgtOrderNum.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.normalOrderNum.setTag(null);
        this.totalOrderNum.setTag(null);
        this.view10.setTag(null);
        this.view11.setTag(null);
        this.view12.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind finds every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. No pending update is lost, because 0x8 is part of every
                // mask tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is checked, since it has no included bindings to
            // consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false instead of throwing. A non-Long value for a known id fails at
        // the cast with ClassCastException.
        if (11 == variableId) {
            setTotalOrderNum((Long) variable);
        }
        else if (19 == variableId) {
            setCgtOrderNum((Long) variable);
        }
        else if (21 == variableId) {
            setNormalOrderNum((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTotalOrderNum(@Nullable Long TotalOrderNum) {
        // The field is written before the bit is set, so a rebind that sees the bit also sees the
        // new value.
        this.mTotalOrderNum = TotalOrderNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id passed here is the same one that setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setCgtOrderNum(@Nullable Long CgtOrderNum) {
        this.mCgtOrderNum = CgtOrderNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setNormalOrderNum(@Nullable Long NormalOrderNum) {
        this.mNormalOrderNum = NormalOrderNum;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock. A setter that runs after this point sets a
        // fresh bit and schedules another pass instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so formatting and setText in this pass use the
        // same value.
        java.lang.Long totalOrderNum = mTotalOrderNum;
        java.lang.Long cgtOrderNum = mCgtOrderNum;
        java.lang.Long normalOrderNum = mNormalOrderNum;
        java.lang.String cgtOrderNumAndroidStringPatternCgtOrderNum = null;
        java.lang.String normalOrderNumAndroidStringPatternNormalOrderNum = null;
        java.lang.String totalOrderNumAndroidStringPatternTotalOrderNum = null;

        // 0x9 covers bit 0 (total) and bit 3 (invalidate all). Example: after only setCgtOrderNum
        // the mask is 0x2; since 0x2 & 0x9 and 0x2 & 0xc are 0, only the cgt text is formatted and
        // set.
        if ((dirtyFlags & 0x9L) != 0) {



                // read @string/pattern2(totalOrderNum)
                totalOrderNumAndroidStringPatternTotalOrderNum = this.totalOrderNum.getResources().getString(R.string.pattern2, totalOrderNum);
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read @string/pattern2(cgtOrderNum)
                cgtOrderNumAndroidStringPatternCgtOrderNum = this.cgtOrderNum.getResources().getString(R.string.pattern2, cgtOrderNum);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // read @string/pattern2(normalOrderNum)
                normalOrderNumAndroidStringPatternNormalOrderNum = this.normalOrderNum.getResources().getString(R.string.pattern2, normalOrderNum);
        }
        // Text is applied only under the same mask used to build it; otherwise the local would
        // still be null and would blank the view.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cgtOrderNum, cgtOrderNumAndroidStringPatternCgtOrderNum);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normalOrderNum, normalOrderNumAndroidStringPatternNormalOrderNum);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalOrderNum, totalOrderNumAndroidStringPatternTotalOrderNum);
        }
        // Bit 3 is set only by invalidateAll. The corner and stroke styling therefore runs on the
        // first pass and on later full invalidations, never on a single count change.
        if ((dirtyFlags & 0x8L) != 0) {

            com.torvolia.unionpay.databinding.AppBindingAdapter.setCorner(this.view10, "7");
            com.torvolia.unionpay.databinding.AppBindingAdapter.setStroke(this.view10, 1, -2828839, 0, 0);
            com.torvolia.unionpay.databinding.AppBindingAdapter.setCorner(this.view11, "7");
            com.torvolia.unionpay.databinding.AppBindingAdapter.setStroke(this.view11, 1, -2828839, 0, 0);
            com.torvolia.unionpay.databinding.AppBindingAdapter.setCorner(this.view12, "7");
            com.torvolia.unionpay.databinding.AppBindingAdapter.setStroke(this.view12, 1, -2828839, 0, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalOrderNum
        flag 1 (0x2L): cgtOrderNum
        flag 2 (0x4L): normalOrderNum
        flag 3 (0x8L): null
    flag mapping end*/
}
