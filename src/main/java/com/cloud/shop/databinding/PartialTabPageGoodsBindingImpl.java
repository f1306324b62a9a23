/*
 * Implements the tab page goods binding, whose root ConstraintLayout includes the goods board
 * layout three times. Construction maps the includes into slots 1 to 3. On a full rebind the outer
 * binding sets a fixed title on each board, and on every pass it then runs each board's own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to
 * the three includes, so callers only need to drive the outer binding. Change notices from the
 * includes arrive through onFieldChange, which sets one dirty bit per include.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cloud.shop.R;

public class PartialTabPageGoodsBindingImpl extends PartialTabPageGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has four slots: the root at 0 and one per include. setIncludes(0, ...) records
        // that the root holds the three partial_goods_board includes in slots 1, 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"partial_goods_board", "partial_goods_board", "partial_goods_board"},
            new int[] {1, 2, 3},
            new int[] {R.layout.partial_goods_board, R.layout.partial_goods_board, R.layout.partial_goods_board});
        // No plain views are looked up by id; every slot after the root comes from the include
        // table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PartialTabPageGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartialTabPageGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves one observed field per include, matching the three
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (PartialGoodsBoardBinding) bindings[1]
            , (PartialGoodsBoardBinding) bindings[2]
            , (PartialGoodsBoardBinding) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind. The per-include bits 0x1 to 0x4 are left clear.
                mDirtyFlags = 0x8L;
        }
        // Each include also gets a full invalidate, so its own styling and title text are
        // reapplied on the next pass.
        include7.invalidateAll();
        include8.invalidateAll();
        include9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding counts as pending if it, or any include, still has changes that have
        // not been applied.
        if (include7.hasPendingBindings()) {
            return true;
        }
        if (include8.hasPendingBindings()) {
            return true;
        }
        if (include9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to each include puts their bindings on the same lifecycle as this one.
        include7.setLifecycleOwner(lifecycleOwner);
        include8.setLifecycleOwner(lifecycleOwner);
        include9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to the includes out of name order: 0 is include7, 1 is include9 and
        // 2 is include8. Each case sets the bit listed for that include in the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude7((PartialGoodsBoardBinding) object, fieldId);
            case 1 :
                return onChangeInclude9((PartialGoodsBoardBinding) object, fieldId);
            case 2 :
                return onChangeInclude8((PartialGoodsBoardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude7(PartialGoodsBoardBinding Include7, int fieldId) {
        // Only field id 0 from the include counts as a change. It sets 0x1 and returns true to
        // report the change as handled; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude9(PartialGoodsBoardBinding Include9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude8(PartialGoodsBoardBinding Include8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // Worked case: the constructor leaves the flags at 0x8, so the first pass sets all three
        // titles. A later pass caused only by an include bit such as 0x1 has 0x1 & 0x8 equal to 0
        // and skips them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.include7.setBoardTitle("品类销量热榜TOP10");
            this.include8.setBoardTitle("品规销售额(元) 贡献TOP10");
            this.include9.setBoardTitle("品规毛利(元) 贡献TOP10");
        }
        // Runs after the titles are set, so each board applies its new title in this same pass. It
        // runs on every pass, not only on full rebinds.
        executeBindingsOn(include7);
        executeBindingsOn(include8);
        executeBindingsOn(include9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include7
        flag 1 (0x2L): include9
        flag 2 (0x4L): include8
        flag 3 (0x8L): null
    flag mapping end*/
}
