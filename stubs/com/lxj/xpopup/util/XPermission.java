// Stands for XPopup's XPermission (com.lxj.xpopup.util): only its SimpleCallback, told whether the
// overlay permission is held.
package com.lxj.xpopup.util;

public class XPermission {

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
