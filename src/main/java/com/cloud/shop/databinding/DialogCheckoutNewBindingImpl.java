/*
 * Wires sixteen views, tagged "0", "00", "1" through "9", "10", "20", "50", "100" and ".", to a
 * single OnNoDoubleClickListener supplied as the onNumClick variable, and resolves a set of
 * id-only views for the base class. The constructor looks the views up, gives each of the sixteen
 * its string tag and creates one numbered OnClickListener per view. The first executeBindings pass
 * attaches those listeners. A click then returns through _internalCallbackOnClick with that view's
 * number and is forwarded, with the clicked view, to whatever mOnNumClick holds at that moment.
 * mDirtyFlags is guarded by synchronizing on this and records whether only the listener changed or
 * a full rebind is due.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;
import com.cloud.shop.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so every callback it creates reports back here; ids 1 to 16
 * are the only ones _internalCallbackOnClick handles, so a new clickable view needs both a new
 * callback and a new case.
 */
public class DialogCheckoutNewBindingImpl extends DialogCheckoutNewBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings resolves views of
     * this layout only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fixes the bindings-array slot of each view that has an id but no binding expression;
        // slots 17 to 34 are filled from this table, and the lower slots are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_pop_left, 17);
        sViewsWithIds.put(R.id.ll_right, 18);
        sViewsWithIds.put(R.id.cons_total, 19);
        sViewsWithIds.put(R.id.textView, 20);
        sViewsWithIds.put(R.id.pop_tv_sumdata, 21);
        sViewsWithIds.put(R.id.view, 22);
        sViewsWithIds.put(R.id.textView1, 23);
        sViewsWithIds.put(R.id.pop_tv_disprice, 24);
        sViewsWithIds.put(R.id.view1, 25);
        sViewsWithIds.put(R.id.textView3, 26);
        sViewsWithIds.put(R.id.pop_tv_remoney, 27);
        sViewsWithIds.put(R.id.pop_iv_wxpay, 28);
        sViewsWithIds.put(R.id.pop_iv_alipay, 29);
        sViewsWithIds.put(R.id.pop_iv_unipay, 30);
        sViewsWithIds.put(R.id.pop_iv_cashpay, 31);
        sViewsWithIds.put(R.id.pop_iv_clear, 32);
        sViewsWithIds.put(R.id.pop_iv_del, 33);
        sViewsWithIds.put(R.id.pop_iv_checkout, 34);
    }

    /**
     * Bit 0x1 marks a new onNumClick value and bit 0x2 a full rebind; the starting -1 is
     * overwritten by invalidateAll at the end of the constructor, which leaves exactly 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * One final callback per tagged view, each carrying the id that _internalCallbackOnClick
     * switches on; they are created once, so attaching them again on a later rebind never changes
     * which id a view reports.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Collects 35 view slots (indices 0 to 34), so the count must stay one above the highest index
     * in sViewsWithIds, and passes them to the private constructor.
     */
    public DialogCheckoutNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    /**
     * Passes the looked-up views in the parameter order of DialogCheckoutNewBinding's constructor,
     * which is why the indices are out of sequence: bindings[19], the cons_total view, comes first
     * and bindings[0], cast to LinearLayout, comes second. The local field count is 0 because no
     * observable field is tracked.
     */
    private DialogCheckoutNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[25]
        );
        // The container's tag is cleared after lookup, while the sixteen views below get their
        // label strings instead.
        this.container.setTag(null);
        // Each view's tag is its label, e.g. tv00 gets "00" and tvDot gets "."; every click
        // reaches the same onNumClick along with the clicked view, so the tag lets that listener
        // tell the views apart without knowing which callback fired.
        this.tv0.setTag("0");
        this.tv00.setTag("00");
        this.tv1.setTag("1");
        this.tv10.setTag("10");
        this.tv100.setTag("100");
        this.tv2.setTag("2");
        this.tv20.setTag("20");
        this.tv3.setTag("3");
        this.tv4.setTag("4");
        this.tv5.setTag("5");
        this.tv50.setTag("50");
        this.tv6.setTag("6");
        this.tv7.setTag("7");
        this.tv8.setTag("8");
        this.tv9.setTag("9");
        this.tvDot.setTag(".");
        // Stores this binding on the root view, where the library looks it up when asked for the
        // binding of an already-bound view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 15);
        // The second argument is the id passed back to _internalCallbackOnClick; ids 1 to 16 each
        // appear once and do not follow the labels, e.g. tv100 uses 4 and tv0 uses 13.
        mCallback2 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 16);
        mCallback9 = new OnClickListener(this, 9);
        mCallback1 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 13);
        mCallback8 = new OnClickListener(this, 8);
        mCallback14 = new OnClickListener(this, 14);
        mCallback7 = new OnClickListener(this, 7);
        mCallback11 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 6);
        mCallback12 = new OnClickListener(this, 12);
        mCallback5 = new OnClickListener(this, 5);
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback3 = new OnClickListener(this, 3);
        // Sets the full-rebind bit and schedules executeBindings, which is where the listeners are
        // actually attached; until that first pass none of the sixteen views calls back into this
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; no work is lost because
            // executeBindings reacts only to 0x2, which this sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, that is, from a setter or invalidateAll until
     * executeBindings clears the flags.
     */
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
        // Id 9 is the only variable this layout declares, and any other id returns false so the
        // caller knows nothing was applied. A value of another type under id 9 makes the cast
        // throw ClassCastException.
        if (9 == variableId) {
            setOnNumClick((com.torvolia.unionpay.listener.OnNoDoubleClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnNumClick(@Nullable com.torvolia.unionpay.listener.OnNoDoubleClickListener OnNumClick) {
        // The field is written before the flag is set, and callbacks read it on every click, so
        // the new listener handles the next click even before executeBindings runs.
        this.mOnNumClick = OnNumClick;
        synchronized (this) {
            // 0x1 alone does not make executeBindings reattach anything, because it tests only
            // 0x2; the listeners already attached pick up the new value through the field.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 9 as setVariable so that observers of this binding learn that
        // onNumClick changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;

        // Attaches listeners only on a full rebind, following the callback table: tv50 reports id
        // 8, tvDot id 15 and tv10 id 16. A later full rebind sets the same callback objects again,
        // which replaces each listener with itself.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tv0.setOnClickListener(mCallback13);
            this.tv00.setOnClickListener(mCallback14);
            this.tv1.setOnClickListener(mCallback1);
            this.tv10.setOnClickListener(mCallback16);
            this.tv100.setOnClickListener(mCallback4);
            this.tv2.setOnClickListener(mCallback2);
            this.tv20.setOnClickListener(mCallback12);
            this.tv3.setOnClickListener(mCallback3);
            this.tv4.setOnClickListener(mCallback5);
            this.tv5.setOnClickListener(mCallback6);
            this.tv50.setOnClickListener(mCallback8);
            this.tv6.setOnClickListener(mCallback7);
            this.tv7.setOnClickListener(mCallback9);
            this.tv8.setOnClickListener(mCallback10);
            this.tv9.setOnClickListener(mCallback11);
            this.tvDot.setOnClickListener(mCallback15);
        }
    }

    /**
     * Every one of the 16 cases reads mOnNumClick once into a local and, if it is not null, passes
     * it the clicked view; with no listener set, the click is dropped, and an id outside 1 to 16
     * matches no case and is ignored. The single read means the null check and the call see the
     * same listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                // Without the break, a click on tv1 (id 1) would fall through cases 1 to 16 and
                // call onClick sixteen times.
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from tv0, whose tag is "0".
            case 13: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from tv00, whose tag is "00".
            case 14: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from tvDot, whose tag is ".".
            case 15: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
            // Id 16 comes from tv10, the last callback in the table.
            case 16: {
                // localize variables for thread safety
                com.torvolia.unionpay.listener.OnNoDoubleClickListener onNumClick = mOnNumClick;
                // onNumClick != null
                boolean onNumClickJavaLangObjectNull = false;



                onNumClickJavaLangObjectNull = (onNumClick) != (null);
                if (onNumClickJavaLangObjectNull) {




                    onNumClick.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * The local field count is 0, so no observable field is ever registered, no field change can
     * arrive, and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
