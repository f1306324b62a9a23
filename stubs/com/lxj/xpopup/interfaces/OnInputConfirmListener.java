// Stands for XPopup's OnInputConfirmListener (com.lxj.xpopup.interfaces): given the text typed
// when the confirm button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
