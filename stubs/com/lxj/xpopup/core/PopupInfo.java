// Stands for XPopup's PopupInfo (com.lxj.xpopup.core): the settings XPopup.Builder gathers for a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition = PopupPosition.Left;
    public boolean hasShadowBg = true;
    public boolean hasStatusBarShadow = false;
    public boolean isCenterHorizontal = false;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean moveUpToKeyboard = true;
    public boolean enableShowWhenAppBackground = false;
    public float borderRadius;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int offsetX;
    public int offsetY;
}
