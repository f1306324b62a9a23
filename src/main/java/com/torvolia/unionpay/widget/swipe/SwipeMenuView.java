/*
 * Turns one SwipeMenu into a horizontal row of TextView buttons in list order, each wired to
 * report its tap through the listener given at construction.
 */
package com.torvolia.unionpay.widget.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The buttons of one side's menu, in a row; a click reports the row's adapter position and the button index.
 */
public class SwipeMenuView extends LinearLayout {

    public SwipeMenuView(Context context, SwipeMenu menu, SwipeMenuLayout layout, RecyclerView.ViewHolder holder,
                         int direction, OnSwipeMenuItemClickListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            // Text size is in sp and applied only when positive.
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            // Resource id 0 means no background.
            if (item.getBackgroundRes() != 0) {
                button.setBackgroundResource(item.getBackgroundRes());
            }
            // The loop index is copied to a final local for the lambda, which fixes each button's
            // menuPosition.
            final int index = i;
            button.setOnClickListener(v -> {
                if (listener != null) {
                    // The adapter position is read at tap time because the holder may since have
                    // been rebound to another position, and RecyclerView reports NO_POSITION when
                    // it has none.
                    listener.onItemClick(layout, holder.getAdapterPosition(), index, direction);
                }
            });
            addView(button, new LayoutParams(item.getWidth(), item.getHeight()));
        }
    }
}
