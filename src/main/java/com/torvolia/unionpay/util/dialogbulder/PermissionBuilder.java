/*
 * Stores the permission dialog's body text, three button labels and its callback. Each setter
 * returns the same builder, so calls chain in any order. Each getter returns what was set, or null
 * for anything never set; the builder checks nothing itself.
 */
package com.torvolia.unionpay.util.dialogbulder;

/**
 * Texts and callback of DialogUtil's permission dialog.
 */
public class PermissionBuilder {
    private String content;
    private String cancel;
    private String ignore;
    private String sure;
    /**
     * Receives onSure or onIgnore; the builder only stores it, and whoever shows the dialog
     * decides when to call which method.
     */
    private PermissionDialogCallback callback;

    public PermissionBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public PermissionBuilder setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public PermissionBuilder setIgnore(String ignore) {
        this.ignore = ignore;
        return this;
    }

    public PermissionBuilder setSure(String sure) {
        this.sure = sure;
        return this;
    }

    public PermissionBuilder setCallback(PermissionDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public String getContent() {
        return content;
    }

    public String getCancel() {
        return cancel;
    }

    public String getIgnore() {
        return ignore;
    }

    public String getSure() {
        return sure;
    }

    public PermissionDialogCallback getCallback() {
        return callback;
    }
}
