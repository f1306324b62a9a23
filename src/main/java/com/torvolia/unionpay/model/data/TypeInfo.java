/*
 * Menu entry with public fields and a few accessors. The constructors make an empty entry, a
 * type-only entry, or a type with its checked state and its selected and normal drawable ids.
 */
package com.torvolia.unionpay.model.data;

/**
 * A menu entry: a tab or sub-menu item named by type, or a group heading when groupName is set.
 */
public class TypeInfo {
    public String groupName;
    public String type;
    /**
     * isChecked is public, so writing it directly has the same effect as setChecked.
     */
    public boolean isChecked;
    /**
     * The drawable ids stay 0 when one of the shorter constructors is used.
     */
    public int selectDrawableRes;
    public int drawableRes;

    public TypeInfo() {
    }

    public TypeInfo(String type) {
        this.type = type;
    }

    public TypeInfo(String type, boolean isChecked, int selectDrawableRes, int drawableRes) {
        this.type = type;
        this.isChecked = isChecked;
        this.selectDrawableRes = selectDrawableRes;
        this.drawableRes = drawableRes;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
