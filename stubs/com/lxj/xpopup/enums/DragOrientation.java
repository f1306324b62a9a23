// Stands for XPopup's DragOrientation (com.lxj.xpopup.enums): the way a positioned popup may be
// dragged off to close it.
package com.lxj.xpopup.enums;

/**
 * XPopup's enum also has DragToUp, DragToBottom and DragToRight.
 */
public enum DragOrientation {
    DragToLeft
}
