/*
 * Binds CgtOrderActivity's ivLeft image and wires the header_left view to call onViewClicked on
 * the target; both views are looked up in the source passed to bind.
 */
package com.torvolia.unionpay.activity.cust;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class CgtOrderActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.cust.CgtOrderActivity> implements ButterKnife.ViewBinder<T> {
    public CgtOrderActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivLeft = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
        ((View)finder.findRequiredView(source, R.id.header_left, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops clicks that follow one another too quickly, so a
            // rapid double tap calls onViewClicked once.
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared here; the click listener stays on the view.
        target.ivLeft = null;
    }
}
