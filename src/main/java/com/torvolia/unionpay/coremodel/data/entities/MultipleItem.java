/*
 * Row model for an adapter built on the MultiItemEntity interface. getItemType returns the type
 * code given at construction, and that code selects how the row is handled. The second constructor
 * also sets a styled tab text and a message string.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.text.SpannableString;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 主页多种Item
 */
public class MultipleItem implements MultiItemEntity {

    /**
     * Item type codes 1 to 6. getItemType returns whichever int the constructor received, and
     * nothing checks that the value is one of these codes.
     */
    public static final int STOCK_DB=1;
    public static final int SALE_DB=2;
    public static final int REPORT_DB=3;
    public static final int PAYMENT=4;
    public static final int BROAD=5;
    public static final int IN_EXP=6;

    private int itemType;
    /**
     * Neither constructor sets this, so it stays 0 until setSpanSize is called.
     */
    private int spanSize;
    private SpannableString mainTabStyle;
    private String agencyMessage;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public MultipleItem(int itemType,SpannableString mainTabStyle, String agencyMessage) {
        this.itemType = itemType;
        this.mainTabStyle = mainTabStyle;
        this.agencyMessage = agencyMessage;
    }

    public SpannableString getMainTabStyle() {
        return mainTabStyle;
    }

    public void setMainTabStyle(SpannableString mainTabStyle) {
        this.mainTabStyle = mainTabStyle;
    }

    public String getAgencyMessage() {
        return agencyMessage;
    }

    public void setAgencyMessage(String agencyMessage) {
        this.agencyMessage = agencyMessage;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
