/*
 * Mutable record of one tracked user operation. It records who acted (user, shop, device), where
 * (menu, page, function), what was done (operation type, description, API path, extra text), when
 * (a long timestamp), and an integer upload flag. All descriptive fields are free strings and the
 * class does no formatting. The units of operateTime and the meaning of uploadFlag's values are
 * therefore fixed by the code that fills and reads them.
 */
package com.greendao.dblib.bean;

public class TrackLogInfo {
    /**
     * Kept as text. Nothing here creates it or checks that it is unique.
     */
    private String trackId;
    private String userId;
    private String userName;
    private String shopId;
    private String deviceId;
    private String menuName;
    private String pageName;
    private String functionName;
    private String operateType;
    private String operateDesc;
    private String apiPath;
    /**
     * Free-form text; any structure inside it is up to whoever writes it.
     */
    private String extra;
    /**
     * A primitive long, so it defaults to 0, not null, when built with the empty constructor.
     */
    private long operateTime;
    /**
     * A primitive int, defaulting to 0 with the empty constructor. Only its setter changes it
     * afterwards, so a record keeps whatever value was last set.
     */
    private int uploadFlag;

    /**
     * Fourteen arguments in field order, twelve of them strings. Swapping two strings, such as
     * pageName and functionName, compiles without complaint, so call sites must match this order.
     */
    public TrackLogInfo(String trackId, String userId, String userName, String shopId, String deviceId, String menuName, String pageName, String functionName, String operateType, String operateDesc, String apiPath, String extra, long operateTime, int uploadFlag) {
        this.trackId = trackId;
        this.userId = userId;
        this.userName = userName;
        this.shopId = shopId;
        this.deviceId = deviceId;
        this.menuName = menuName;
        this.pageName = pageName;
        this.functionName = functionName;
        this.operateType = operateType;
        this.operateDesc = operateDesc;
        this.apiPath = apiPath;
        this.extra = extra;
        this.operateTime = operateTime;
        this.uploadFlag = uploadFlag;
    }

    public TrackLogInfo() {
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public void setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public int getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(int uploadFlag) {
        this.uploadFlag = uploadFlag;
    }
}
