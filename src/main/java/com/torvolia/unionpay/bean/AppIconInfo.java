/*
 * Read-only icon entry with an id, name and code. children nests entries of the same type, so the
 * icons form a tree that callers walk level by level.
 */
package com.torvolia.unionpay.bean;

import java.util.List;

public class AppIconInfo {
    private String iconId;
    private String iconName;
    private String iconCode;
    private List<AppIconInfo> children;

    public String getIconId() {
        return iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconCode() {
        return iconCode;
    }

    public List<AppIconInfo> getChildren() {
        return children;
    }
}
