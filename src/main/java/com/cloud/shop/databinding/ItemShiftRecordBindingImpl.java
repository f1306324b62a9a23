/*
 * Binds one nullable ShiftRecord to four text views: setInfo stores the record and sets dirty bit
 * 0x1, and executeBindings later reads four strings from it and writes them. invalidateAll sets
 * bit 0x2 for a full rebind, and both bits share one mask, so either one refreshes all four texts.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.mainv1.settings.net.ShiftRecord;
import com.cloud.shop.R;

public class ItemShiftRecordBindingImpl extends ItemShiftRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three views listed by id get slots 5 to 7, after the root and the four text views
        // tagged for binding in slots 0 to 4.
        sViewsWithIds.put(R.id.cons_header, 5);
        sViewsWithIds.put(R.id.view2, 6);
        sViewsWithIds.put(R.id.checkedImage, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemShiftRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the LinearLayout root, four text views and the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemShiftRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not the parameter order: textView7 is bindings[2], while textView2 and
        // textView3 are bindings[3] and bindings[4].
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.view.View) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // Starts with only 0x2 set, so the first pass writes the texts, null when no record has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 13, the same id setInfo notifies, is accepted; a value that is not a ShiftRecord
        // throws ClassCastException.
        if (13 == variableId) {
            setInfo((ShiftRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable ShiftRecord Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock keeps a concurrent setInfo from being cleared
        // without being bound.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolia.unionpay.mainv1.settings.net.ShiftRecord info = mInfo;
        java.lang.String infoHoffTotalPrice = null;
        java.lang.String infoHoffDeviceNo = null;
        java.lang.String infoUserName = null;
        java.lang.String infoRangeTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null record all four locals stay null, so the views are cleared rather than
            // left showing earlier text.
            if (info != null) {
                // read info.hoffTotalPrice
                infoHoffTotalPrice = info.getHoffTotalPrice();
                // read info.hoffDeviceNo
                infoHoffDeviceNo = info.getHoffDeviceNo();
                // read info.userName
                infoUserName = info.getUserName();
                // read info.rangeTime
                infoRangeTime = info.getRangeTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Strings are set exactly as the getters return them, with no formatting applied here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, infoRangeTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, infoUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, infoHoffTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, infoHoffDeviceNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
    flag mapping end*/
}
