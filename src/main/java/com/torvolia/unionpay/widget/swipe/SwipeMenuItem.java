/*
 * Holds the settings for one menu button, set through chained setters that each return this, and
 * SwipeMenuView reads them when it builds the button.
 */
package com.torvolia.unionpay.widget.swipe;

import android.content.Context;

/**
 * One button of a swipe menu; sizes are pixels (or a LayoutParams constant).
 */
public class SwipeMenuItem {
    private final Context mContext;
    /**
     * A drawable resource id, and 0 leaves the button without a background.
     */
    private int backgroundRes;
    private String text;
    /**
     * SwipeMenuView always applies this, so an unset value of 0 gives transparent text.
     */
    private int textColor;
    /**
     * SwipeMenuView reads this as sp, and zero or less leaves the TextView's default size.
     */
    private int textSize;
    /**
     * Width and height go straight into the button's LinearLayout params, so if left at 0 the
     * button gets no size.
     */
    private int width;
    private int height;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        this.backgroundRes = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
