/*
 * Plain mutable record of six string fields, all null after the no-arg constructor. operateTime is
 * kept as text, so no date parsing or ordering happens in this class.
 */
package com.greendao.dblib.bean;

public class MakeProdStockInfo {
    private String id;
    private String takeId;
    private String type;
    private String status;
    private String userName;
    private String operateTime;

    public MakeProdStockInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTakeId() {
        return takeId;
    }

    public void setTakeId(String takeId) {
        this.takeId = takeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * status has a getter but no setter, so code using this class can only read it.
     */
    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }
}
