/*
 * Holds one offline stock-take record as a plain mutable bean: an id, the operation time as a
 * long, the take type, the operator name, an upload bill id, and the whole product list flattened
 * into one JSON string. No method validates or transforms anything, and each getter returns
 * exactly what the constructor or matching setter stored.
 */
package com.greendao.dblib.bean;

/**
 * 该bean对应本地离线数据记录对象
 * 用于存储和读取盘点单的id及其盘点的所有商品信息(字符串形式)
 */
public class OfflineTakeListInfo {

    /**
     * Static and shared by every instance; no field of the record stores a bill type, so the type
     * is read from this constant.
     */
    public static final String UPLOAD_BILL_TYPE="takeStock";

    private String id; //主键
    private long operateTime;
    private String takeType;
    private String userName;
    private String uploadBillId;
    private String takeProductListJson; //盘点的商品列表的所有JSON

    /**
     * Assigns each argument as given, with no null or empty checks.
     */
    public OfflineTakeListInfo(String id, long operateTime, String takeType,
                               String userName, String uploadBillId,
            String takeProductListJson) {
        this.id = id;
        this.operateTime = operateTime;
        this.takeType = takeType;
        this.userName = userName;
        this.uploadBillId = uploadBillId;
        this.takeProductListJson = takeProductListJson;
    }

    /**
     * Leaves every string field null and operateTime at 0 until the setters run.
     */
    public OfflineTakeListInfo() {
    }

    public String getTakeProductListJson() {
        return this.takeProductListJson;
    }

    public void setTakeProductListJson(String takeProductListJson) {
        this.takeProductListJson = takeProductListJson;
    }

    public String getUserName(){
        return userName;
    }
    public void setUserName(String userName){
        this.userName=userName;
    }
    public String getTakeType(){
        return takeType;
    }
    public void setTakeType(String takeType){
        this.takeType=takeType;
    }
    public long getOperateTime(){
        return operateTime;
    }
    public void setOperateTime(long operateTime){
        this.operateTime=operateTime;
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getUploadBillId() {
        return uploadBillId;
    }

    public void setUploadBillId(String uploadBillId) {
        this.uploadBillId = uploadBillId;
    }
}
