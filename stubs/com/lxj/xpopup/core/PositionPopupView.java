// Stands for XPopup's PositionPopupView (com.lxj.xpopup.core): a popup at the top-left corner moved
// by offsetX/offsetY (or centred across when isCenterHorizontal), which a drag the way
// getDragOrientation() names, past a third of its width, closes.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.DragOrientation;

public class PositionPopupView extends BasePopupView {
    private float downX;

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    protected DragOrientation getDragOrientation() {
        return null;
    }

    @Override
    protected void initContainerParams(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
        lp.leftMargin = popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getDragOrientation() == DragOrientation.DragToLeft) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                container.setTranslationX(Math.min(0, event.getX() - downX));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (-container.getTranslationX() > container.getWidth() / 3f) {
                    dismiss();
                } else {
                    container.setTranslationX(0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
