/*
 * Concrete binding for the integral shop record screen. One mapBindings pass fills a 24-slot
 * array: slot 0 holds the root, 1 the swipe layout, 4 the included title bar, and 21 further views
 * are found by id. The constructor hands them to the parent in declaration order. The only
 * observed field is the title bar binding at local field 0. Its changes set dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings clears the flags and runs the title bar's pending
 * bindings, because this layout binds no variables itself.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.BR;
import com.cloud.shop.R;

public class ActivityIntegralShopRecordBindingImpl extends ActivityIntegralShopRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count. The include sits directly under slot 0, the root
        // ConstraintLayout, and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"common_title_bar"},
            new int[] {4},
            new int[] {R.layout.common_title_bar});
        // Slots 2, 3 and 5 to 23 are found by view id. Slots 0, 1 and 4 are filled through binding
        // tags and the include instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(R.id.cons_search, 5);
        sViewsWithIds.put(R.id.et_search_content, 6);
        sViewsWithIds.put(R.id.cons_state, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.tv_state, 9);
        sViewsWithIds.put(R.id.cons_time, 10);
        sViewsWithIds.put(R.id.tv_start_time, 11);
        sViewsWithIds.put(R.id.textView1, 12);
        sViewsWithIds.put(R.id.tv_end_time, 13);
        sViewsWithIds.put(R.id.tv_search, 14);
        sViewsWithIds.put(R.id.cons_title, 15);
        sViewsWithIds.put(R.id.tv_id, 16);
        sViewsWithIds.put(R.id.tv_card_no, 17);
        sViewsWithIds.put(R.id.tv_name, 18);
        sViewsWithIds.put(R.id.tv_integral, 19);
        sViewsWithIds.put(R.id.tv_order_state, 20);
        sViewsWithIds.put(R.id.tv_order_time, 21);
        sViewsWithIds.put(R.id.tv_details, 22);
        sViewsWithIds.put(R.id.swipe_target, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityIntegralShopRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralShopRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the observed-field count. The casts fix each slot's type, so a
        // layout change that moves a view must update these indices.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (com.torvolia.unionpay.widget.swipe.SwipeMenuRecyclerView) bindings[23]
            , (com.aspsine.swipetoloadlayout.SwipeToLoadLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.cloud.shop.databinding.CommonTitleBarBinding) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1, the swipe layout, is found by its binding tag rather than an id, so its tag is
        // cleared here in the same way as the root's.
        this.swipeToLoadLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the whole layout. The title bar is invalidated separately
                // because its own flags live in its own binding.
                mDirtyFlags = 0x2L;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested title bar also counts as pending for this binding.
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner down, so the title bar observes with this screen's lifecycle.
        viewTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, which matches the count of 1 given to the
        // parent. Any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTitle((com.cloud.shop.databinding.CommonTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTitle(com.cloud.shop.databinding.CommonTitleBarBinding ViewTitle, int fieldId) {
        // Only a change to every property (BR._all) marks the title dirty. A change to one named
        // property is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Runs the title bar's pending bindings. The dirty flags read above are not used, because
        // no view here depends on them.
        executeBindingsOn(viewTitle);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x2, so a
     * pending state is reported from construction on.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
