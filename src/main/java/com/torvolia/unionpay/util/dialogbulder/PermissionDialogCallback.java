/*
 * Reacts to the two dialog buttons that carry an action.
 */
package com.torvolia.unionpay.util.dialogbulder;

public interface PermissionDialogCallback {

    void onSure();

    void onIgnore();
}
