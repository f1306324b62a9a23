// Stands for XPopup's DrawerPopupView (com.lxj.xpopup.core): a full-height popup along the left or
// right edge, as PopupInfo.popupPosition says.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Unlike XPopup's drawer, this one cannot be swiped shut.
 */
public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initContainerParams(FrameLayout.LayoutParams lp) {
        lp.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.RIGHT : Gravity.LEFT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
