/*
 * Concrete binding for fragment_business: it finds the views by id in the inflated tree, passes
 * them to the abstract parent, and keeps one dirty-flag word that marks whether a rebind is
 * pending. No variables are stored and no fields are observed, so executeBindings only clears the
 * flag and sets no view property.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.mainv1.view.SecondMenuView;
import com.cloud.shop.R;

public class FragmentBusinessBindingImpl extends FragmentBusinessBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;	
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// mapBindings puts the view with each id into the slot given here; slot 0 holds the root,
		// so an array of 3 covers root, menu and content.
		sViewsWithIds.put(R.id.secondMenuView, 1);
		sViewsWithIds.put(R.id.fl_content, 2);
	}	
	@NonNull
	private final ConstraintLayout mboundView0;
	public FragmentBusinessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}	
	private FragmentBusinessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[2]
			, (SecondMenuView) bindings[1]
			);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		// The root's tag is cleared once the views are mapped; setRootTag then stores this binding
		// on the root so a later lookup from that view finds it.
		this.mboundView0.setTag(null);		
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Only one bit is used because nothing is observed; this overwrites the all-ones
				// initial value when the constructor calls the method.
				mDirtyFlags = 0x1L;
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
		// No variable fields exist, so nothing is stored, yet every id is reported as set.
		boolean variableSet = true;
		return variableSet;
	}	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default:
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
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
