/*
 * Gives typed access to the two views of the fragment_business layout, a SecondMenuView and a
 * FrameLayout, and offers static factories that either inflate that layout or wrap a view tree
 * that already exists. Every factory resolves a binding component, hands the fragment_business
 * layout id to DataBindingUtil or to the base class bind call, and casts the result down to this
 * type. The library returns a concrete subclass, which supplies the views through the protected
 * constructor.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvolia.unionpay.mainv1.view.SecondMenuView;
import com.cloud.shop.R;

public abstract class FragmentBusinessBinding extends ViewDataBinding {
	@NonNull
	public final FrameLayout flContent;
	@NonNull
	public final SecondMenuView secondMenuView;
	
	/**
	 * Views after the count are matched by position, so a subclass must pass the FrameLayout first
	 * and the SecondMenuView second.
	 */
	protected FragmentBusinessBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			FrameLayout flContent, SecondMenuView secondMenuView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.flContent = flContent;
		this.secondMenuView = secondMenuView;
	}
	
	@NonNull
	public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// getDefaultComponent returns whatever component was registered with
		// DataBindingUtil.setDefaultComponent, or null when none was.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {
		return (FragmentBusinessBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_business, root, attachToRoot, component);
	}
	
	@NonNull
	public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// A null parent with attachToRoot false means the root view gets no layout params from a
		// container and is not added to one.
		return (FragmentBusinessBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_business, null, false, component);
	}
	
	public static FragmentBusinessBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static FragmentBusinessBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// The view must come from fragment_business; the layout id passed here is what the library
		// matches the view against.
		return (FragmentBusinessBinding)bind(component, view, R.layout.fragment_business);
	}
}
