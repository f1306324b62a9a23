/*
 * Concrete binding for fragment_business_info that collects the four views into an array by id,
 * passes them to the parent constructor and tracks a single pending-rebind bit. It stores no
 * variables and observes no fields, so executeBindings only resets that bit. invalidateAll and
 * executeBindings hand the flag over under the binding's own lock.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvolia.unionpay.fragments.businessinfo.RefreshLayoutIDisableTouchContainer;
import com.torvolia.unionpay.widget.VpSwipeRefreshLayout;
import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentBusinessInfoBindingImpl extends FragmentBusinessInfoBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;	
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tabLayout, 1);
		sViewsWithIds.put(R.id.refreshLayout, 2);
		// The container has no entry because it is the root and always lands in slot 0; four slots
		// cover it and the three ids.
		sViewsWithIds.put(R.id.viewPager, 3);
	}	
	public FragmentBusinessInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}	
	private FragmentBusinessInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts must match the slot numbers above: slot 2 is the refresh layout and slot 1 the tab
		// layout, even though they are passed in the opposite order.
		super(bindingComponent, root, 0
			, (RefreshLayoutIDisableTouchContainer) bindings[0]
			, (VpSwipeRefreshLayout) bindings[2]
			, (TabLayout) bindings[1]
			, (ViewPager) bindings[3]
			);
		// The root is the container itself, so its tag is cleared through the parent's field
		// instead of a separate root field.
		this.container.setTag(null);		
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True from construction until executeBindings runs: invalidateAll leaves the flags at
			// 0x1, which is non-zero.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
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
			// Copying and zeroing under the same lock that invalidateAll uses means an
			// invalidation racing with this step is either cleared now or left set for the next
			// pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
