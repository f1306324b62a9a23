/*
 * Plain mutable holder for a title, two Drawable references and a boolean flag. Each value stays
 * null or false until its setter runs. The flag is set through setMessage and read through
 * isMessage.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.graphics.drawable.Drawable;

public class HomeNewsEntity {
    private String title;
    private Drawable bg;
    private Drawable icon;
    private boolean isMessage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getBg() {
        return bg;
    }

    public void setBg(Drawable bg) {
        this.bg = bg;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isMessage() {
        return isMessage;
    }

    public void setMessage(boolean message) {
        isMessage = message;
    }
}
