// Stands for XPopup's PopupAnimation (com.lxj.xpopup.enums): how a popup enters and leaves.
package com.lxj.xpopup.enums;

/**
 * XPopup's enum has many more animations.
 */
public enum PopupAnimation {
    ScrollAlphaFromTop,
    TranslateFromLeft
}
