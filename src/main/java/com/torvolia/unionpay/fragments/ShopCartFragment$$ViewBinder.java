/*
 * Binds the cart fragment's list and its two total text views from the inflated layout. It also
 * sends clicks on the cart header area, the clear button and the settlement button to the
 * fragment's onViewClicked through debouncing listeners. bind must run before the fragment uses
 * these fields. unbind clears only the three view fields and leaves the click listeners attached
 * to the views.
 */
package com.torvolia.unionpay.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup is a required one, so a layout without one of these ids fails here instead
		// of leaving a field null.
		target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
		target.order_num = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.order_num, "field 'order_num'"), R.id.order_num, "field 'order_num'");
		target.cg_od_total = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.cg_od_total, "field 'cg_od_total'"), R.id.cg_od_total, "field 'cg_od_total'");
		View view;
		view = (View)finder.findRequiredView(source, R.id.shop_cart_lay1, "method 'onViewClicked'");
		// DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
		// run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.clear_shop_cart, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.settlement, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.order_num = null;
		target.cg_od_total = null;
	}
}
