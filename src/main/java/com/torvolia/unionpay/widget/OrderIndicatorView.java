/*
 * Draws two stacked triangle images, the lower one rotated 180 degrees, and shows a sort direction
 * by tinting one of them. The order field is the only state: setOrder and switchOrder both change
 * it and then call refresh to recolour the triangles.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.model.data.Order;
import com.torvolia.unionpay.util.ScreenUtils;
import com.cloud.shop.R;

public class OrderIndicatorView extends LinearLayout {
    private ImageView topTriangle;
    private ImageView bottomTriangle;

    /**
     * Starts at NONE, so neither triangle is tinted until an order is set.
     */
    private Order order = Order.NONE;

    public OrderIndicatorView(Context context) {
        this(context, null);
    }

    public OrderIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        topTriangle = new ImageView(context);
        topTriangle.setImageResource(R.drawable.order_indicotor);

        bottomTriangle = new ImageView(context);
        bottomTriangle.setImageResource(R.drawable.order_indicotor);
        bottomTriangle.setRotation(180);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 3dp top margin on the lower triangle separates the two images.
        lp.setMargins(0, ScreenUtils.dip2px(context, 3), 0, 0);
        bottomTriangle.setLayoutParams(lp);

        addView(topTriangle);
        addView(bottomTriangle);
    }

    private void refresh() {
        // ASC tints only the upper triangle, DESC only the lower one, and NONE clears both; the
        // two directions use the same fixed colour.
        switch (order) {
            case NONE:
                topTriangle.clearColorFilter();
                bottomTriangle.clearColorFilter();
                break;
            case ASC:
                topTriangle.setColorFilter(0xFF017457);
                bottomTriangle.clearColorFilter();
                break;
            case DESC:
                topTriangle.clearColorFilter();
                bottomTriangle.setColorFilter(0xFF017457);
                break;
        }
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        // A null argument is stored as NONE, so order is never null.
        this.order = order == null ? Order.NONE : order;
        refresh();
    }

    public void switchOrder() {
        // Toggles between the two directions, with NONE going to DESC first. Switching never
        // returns to NONE; only setOrder can do that.
        if (order == Order.NONE || order == Order.ASC) {
            order = Order.DESC;
        } else {
            order = Order.ASC;
        }
        refresh();
    }
}
