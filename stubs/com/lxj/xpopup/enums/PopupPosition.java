// Stands for XPopup's PopupPosition (com.lxj.xpopup.enums): the side a drawer popup opens on.
package com.lxj.xpopup.enums;

/**
 * XPopup's enum also has Top and Bottom.
 */
public enum PopupPosition {
    Left,
    Right
}
