/*
 * A type node whose identity fields are read-only. children can be replaced through setChildren,
 * and selected can be toggled. levelDeep is a string, so a top type holds the text "1", not the
 * number 1, and comparisons must use equals.
 */
package com.torvolia.unionpay.bean;

import java.util.List;

/**
 * A node of the goods-type tree (levelDeep "1" is a top type).
 */
public class TypeInfo {
    private String typeId;
    private String typeName;
    private String levelDeep;
    private String parentId;
    /**
     * A list of the same type, which makes the nodes form a tree.
     */
    private List<TypeInfo> children;
    private boolean selected;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getLevelDeep() {
        return levelDeep;
    }

    public String getParentId() {
        return parentId;
    }

    public List<TypeInfo> getChildren() {
        return children;
    }

    public void setChildren(List<TypeInfo> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
