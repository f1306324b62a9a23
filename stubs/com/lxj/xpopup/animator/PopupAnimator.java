// Stands for XPopup's PopupAnimator (com.lxj.xpopup.animator): plays a popup's content in and out
// the way its PopupAnimation names.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Unlike XPopup, where PopupAnimator is abstract with a subclass per animation, this one is
 * concrete: anything but ScrollAlphaFromTop slides in from the left.
 */
public class PopupAnimator {
    private static final int DURATION = 250;
    public View targetView;
    public PopupAnimation popupAnimation;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.popupAnimation = popupAnimation;
    }

    public void animateShow() {
        if (popupAnimation == PopupAnimation.ScrollAlphaFromTop) {
            targetView.setPivotY(0);
            targetView.setAlpha(0);
            targetView.setScaleY(0);
            targetView.animate().alpha(1).scaleY(1).setDuration(DURATION).start();
        } else {
            targetView.setTranslationX(-targetView.getResources().getDisplayMetrics().widthPixels);
            targetView.animate().translationX(0).setDuration(DURATION).start();
        }
    }

    public void animateDismiss(Runnable end) {
        if (popupAnimation == PopupAnimation.ScrollAlphaFromTop) {
            targetView.animate().alpha(0).scaleY(0).setDuration(DURATION).withEndAction(end).start();
        } else {
            targetView.animate().translationX(-targetView.getRight()).setDuration(DURATION).withEndAction(end).start();
        }
    }
}
