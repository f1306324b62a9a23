// Stands for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup hung below the view given to
// XPopup.Builder.atView, at its left edge or centred under it, moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The popup always sits below the anchor here, while XPopup's AttachPopupView moves it above the
 * anchor when there is no room below.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initContainerParams(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.LEFT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] self = new int[2];
        int[] anchor = new int[2];
        getLocationOnScreen(self);
        popupInfo.atView.getLocationOnScreen(anchor);
        float x = anchor[0] - self[0] + popupInfo.offsetX;
        if (popupInfo.isCenterHorizontal) {
            x += (popupInfo.atView.getWidth() - container.getWidth()) / 2f;
        }
        container.setTranslationX(x);
        container.setTranslationY(anchor[1] - self[1] + popupInfo.atView.getHeight() + popupInfo.offsetY);
    }
}
