package com.torvolia.unionpay.util.dialogbulder;

/**
 * State kept by DialogUtil for the permission dialog; nothing sets or reads it yet.
 */
public class PermissionDialogState {
}
