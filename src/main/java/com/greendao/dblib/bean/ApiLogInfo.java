/*
 * Holds one API call log entry as plain fields: its id, operation time, request path, input
 * parameters, response and an extra text field. It has getters, setters, a no-argument constructor
 * and a constructor that fills every field.
 */
package com.greendao.dblib.bean;

public class ApiLogInfo {

    private String logId;//日志ID
    private long operateTime;//操作时间
    private String apiPath;//接口URL路径
    private String apiParam;//接口入参
    private String apiResponse;//接口返回
    private String extra;//额外内容

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getApiResponse() {
        return apiResponse;
    }

    public void setApiResponse(String apiResponse) {
        this.apiResponse = apiResponse;
    }

    public String getApiParam() {
        return apiParam;
    }

    public void setApiParam(String apiParam) {
        this.apiParam = apiParam;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Arguments follow the field declaration order. The four String parameters after operateTime
     * share one type, so swapping any of them still compiles.
     */
    public ApiLogInfo(String logId, long operateTime, String apiPath, String apiParam, String apiResponse, String extra) {
        this.logId = logId;
        this.operateTime = operateTime;
        this.apiPath = apiPath;
        this.apiParam = apiParam;
        this.apiResponse = apiResponse;
        this.extra = extra;
    }

    public ApiLogInfo() {

    }
}
