// Stands for XPopup's BasePopupView (com.lxj.xpopup.core): a popup shown in a dialog window of its
// own over a dimmed backdrop. It holds the layout getImplLayoutId() names (or the content an impl
// popup builds), sized by getPopupWidth()/getPopupHeight() within getMaxWidth()/getMaxHeight(), and
// closes on a touch outside it or on back when PopupInfo allows.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    protected FrameLayout container;
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected void onCreate() {
    }

    protected PopupAnimator getPopupAnimator() {
        return popupInfo.popupAnimation == null ? null : new PopupAnimator(container, popupInfo.popupAnimation);
    }

    /** The content: the layout getImplLayoutId() names; impl popups build theirs in code. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
    }

    /** Where the content sits in the window; centred unless a subclass says otherwise. */
    protected void initContainerParams(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    public Window getHostWindow() {
        return dialog.getWindow();
    }

    /**
     * No XPopupCallback and no onShow or onDismiss hook is called on showing or dismissing, unlike
     * XPopup.
     */
    public BasePopupView show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
        // With no popupAnimation set, nothing animates here, whereas XPopup picks a default
        // animation for each kind of popup.
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateDismiss(dialog::dismiss);
        } else {
            dialog.dismiss();
        }
    }

    private void create() {
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        Window window = dialog.getWindow();
        window.setSoftInputMode(popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (popupInfo.enableShowWhenAppBackground) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        // This only lets the window reach under the status bar, while XPopup draws a shadow behind
        // the status bar.
        if (popupInfo.hasStatusBarShadow) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        // The dim backdrop is set at once and stays, whereas XPopup fades its shadow in on show
        // and out on dismiss.
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(0x7F000000);
        }
        container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = getMaxWidth();
                int maxHeight = getMaxHeight();
                if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
                if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
        initContainerParams(lp);
        addView(container, lp);
        View content = createContent();
        ViewGroup.LayoutParams clp = content.getLayoutParams();
        if (clp == null || getPopupWidth() > 0 || lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            clp = new FrameLayout.LayoutParams(
                    lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        }
        container.addView(content, clp);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        onCreate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect rect = new Rect();
            container.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }
}
