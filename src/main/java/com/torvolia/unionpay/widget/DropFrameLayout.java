/*
 * A frame layout that the user can drag by touch, kept within the screen area below the status
 * bar. onMeasure caches the view's own size and the usable screen bounds. On each move,
 * onTouchEvent uses those values to lay the view out at the finger's offset, clamped to the
 * bounds. On release it writes the final left and top into RelativeLayout margins so the position
 * survives the parent's next layout pass. isDrag lets callers tell a drag from a tap once the
 * gesture ends.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torvolia.unionpay.util.ScreenUtils;

public class DropFrameLayout extends FrameLayout {

    /**
     * Touch point at ACTION_DOWN, in view-local coordinates; because the view follows the finger,
     * each move's offset is measured against this same local point.
     */
    private float downX;
    private float downY;
    private int width;
    private int height;
    /**
     * Set once a move in the current gesture passes the 10-pixel threshold; each ACTION_DOWN
     * resets it.
     */
    private boolean isDrag = false;
    private Context context;
    private int screenWidth, screenHeight;
    public DropFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Bounds are re-read on every measure, so the clamp follows the current screen size.
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context) - getStatusBarHeight();// 要减去状态栏的高度
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still handles pressed state and clicks; its return value is ignored here.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e("kid", "ACTION_MOVE");
                    float dx = event.getX()-downX;
                    float dy = event.getY()-downY;
                    // Movement of 10 pixels or less on both axes counts as jitter, so a tap
                    // neither moves the view nor sets isDrag.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        Log.e("kid", "Drag");
                        isDrag = true;
                        // Example: left 100 and dx 20 give newL 120 and newR 120 + width.
                        int newL = (int) (getLeft() + dx);
                        int newR = width + newL;
                        int newT = (int) (getTop() + dy);
                        int newB = height + newT;
                        // Horizontal clamp example: with screenWidth 1080 and width 200, a newR of
                        // 1150 becomes 1080 and newL becomes 880, so the width is unchanged; the
                        // vertical clamp works the same way against screenHeight.
                        if (newL < 0) {
                            newL = 0;
                            newR = newL + width;
                        }else if (newR > screenWidth) {
                            newR = screenWidth;
                            newL = newR - width;
                        }
                        if (newT < 0) {
                            newT = 0;
                            newB = newT + height;
                        }else if (newB > screenHeight) {
                            newB = screenHeight;
                            newT = newB - height;
                        }
                        // layout() moves the view at once, but the parent's next layout pass would
                        // undo it, which is why the position is stored as margins on release.
                        layout(newL, newT, newR, newB);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDrag) {
                        // The parent must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                        // 更新浮动窗口位置参数
                        params.setMargins(getLeft(), getTop(), 0, 0);
                        this.setLayoutParams(params);
                    }
                    setPressed(false);
                    break;

            }
            // Every event is consumed while enabled, so MOVE and UP keep arriving at this view.
            return true;
        }
    }
}
