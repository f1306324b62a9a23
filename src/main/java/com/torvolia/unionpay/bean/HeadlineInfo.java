/*
 * Carries one headline item for a content slot: ids, image path, text, theme name, display title,
 * column code and type, catalog id, poster and a numeric release time. getShowTitle picks the
 * first non-empty of three text fields, so a view always gets a non-null title. toString prints a
 * subset of the fields for logging.
 */
package com.torvolia.unionpay.bean;

import android.text.TextUtils;

public class HeadlineInfo {
    private String infoSlotId;
    private String infoColumnId;
    private String slotColumnSrc;  //图片路径
    private String slotColumnText;  //文本内容

    /**
     * A long with no unit stated here; it reads 0 when never set.
     */
    private long releaseTime;
    private String infoColumnCode;
    /**
     * An int type code that defaults to 0 when absent.
     */
    private int columnType;
    private String catalogId;
    private String infoShowTitle;
    private String infoThemeName;
    private String postUser;//发布用户
    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * 依次取文本内容、主题名、展示标题中第一个非空的.
     */
    public  String getShowTitle(){
        // Example: slotColumnText "" and infoThemeName "Sale" return "Sale" even when
        // infoShowTitle is set; with all three null or empty the result is "", never null.
        if(!TextUtils.isEmpty(slotColumnText)){
            return slotColumnText;
        }else if(!TextUtils.isEmpty(infoThemeName)){
            return infoThemeName;
        }else if (!TextUtils.isEmpty(infoShowTitle)){
            return infoShowTitle;
        }else{
            return "";
        }
    }

    public String getInfoShowTitle() {
        return infoShowTitle;
    }

    public void setInfoShowTitle(String infoShowTitle) {
        this.infoShowTitle = infoShowTitle;
    }

    public String getInfoThemeName() {
        return infoThemeName;
    }

    public void setInfoThemeName(String infoThemeName) {
        this.infoThemeName = infoThemeName;
    }

    public String getPostUser() {
        return postUser;
    }

    public void setPostUser(String postUser) {
        this.postUser = postUser;
    }

    public String getInfoSlotId() {
        return infoSlotId;
    }

    public void setInfoSlotId(String infoSlotId) {
        this.infoSlotId = infoSlotId;
    }

    public String getInfoColumnId() {
        return infoColumnId;
    }

    public void setInfoColumnId(String infoColumnId) {
        this.infoColumnId = infoColumnId;
    }

    public String getSlotColumnSrc() {
        return slotColumnSrc;
    }

    public void setSlotColumnSrc(String slotColumnSrc) {
        this.slotColumnSrc = slotColumnSrc;
    }

    public String getSlotColumnText() {
        return slotColumnText;
    }

    public void setSlotColumnText(String slotColumnText) {
        this.slotColumnText = slotColumnText;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getInfoColumnCode() {
        return infoColumnCode;
    }

    public void setInfoColumnCode(String infoColumnCode) {
        this.infoColumnCode = infoColumnCode;
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    @Override
    public String toString() {
        // Prints releaseTime under the label putTime and leaves out catalogId, infoShowTitle,
        // infoThemeName and postUser, so those never appear in output from this method.
        return "HeadlineInfo{" +
                "infoSlotId='" + infoSlotId + '\'' +
                ", infoColumnId='" + infoColumnId + '\'' +
                ", slotColumnSrc='" + slotColumnSrc + '\'' +
                ", slotColumnText='" + slotColumnText + '\'' +
                ", putTime=" + releaseTime +
                ", infoColumnCode='" + infoColumnCode + '\'' +
                ", columnType=" + columnType +
                '}';
    }
}
