/*
 * Exposes the four views of the fragment_business_info layout: a
 * RefreshLayoutIDisableTouchContainer, a VpSwipeRefreshLayout, a TabLayout and a ViewPager. The
 * static inflate overloads create the tree from the layout, while the bind overloads wrap a tree
 * that is already inflated. All of them end in a DataBindingUtil or base class bind call carrying
 * the fragment_business_info layout id, and the returned object is cast to this type. The subclass
 * chosen by the library fills the final fields once through the constructor, and nothing here
 * reassigns them.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torvolia.unionpay.fragments.businessinfo.RefreshLayoutIDisableTouchContainer;
import com.torvolia.unionpay.widget.VpSwipeRefreshLayout;
import com.cloud.shop.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentBusinessInfoBinding extends ViewDataBinding {
	@NonNull
	public final RefreshLayoutIDisableTouchContainer container;
	@NonNull
	public final VpSwipeRefreshLayout refreshLayout;
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final ViewPager viewPager;
	
	/**
	 * Parameter order is the contract with the subclass, which passes views by array slot;
	 * refreshLayout comes second here although it sits in slot 2, and tabLayout comes third from
	 * slot 1.
	 */
	protected FragmentBusinessInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			RefreshLayoutIDisableTouchContainer container, VpSwipeRefreshLayout refreshLayout, TabLayout tabLayout,
			ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.refreshLayout = refreshLayout;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
	
	@NonNull
	public static FragmentBusinessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// A null default component is allowed and is passed on as is.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FragmentBusinessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {
		// With attachToRoot true the inflated root is also added to the parent, and the returned
		// binding still belongs to the inflated layout, not to the parent.
		return (FragmentBusinessInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_business_info, root, attachToRoot, component);
	}
	
	@NonNull
	public static FragmentBusinessInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FragmentBusinessInfoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// No parent is given, so the root receives no parent-derived layout params and whoever
		// adds it later must supply them.
		return (FragmentBusinessInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_business_info, null, false, component);
	}
	
	public static FragmentBusinessInfoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static FragmentBusinessInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// For a tree that came from fragment_business_info by another route; the layout id passed
		// here is what the view is matched against.
		return (FragmentBusinessInfoBinding)bind(component, view, R.layout.fragment_business_info);
	}
}
