/*
 * Holds a user record tied to face data: ids, the shop id, age range text, a gender code, contact
 * and identity details, raw image bytes and image references. Several getters return defaults
 * instead of empty values: mobile becomes an empty string, gender becomes "0", age becomes the
 * 18～28 range, and a missing userId is replaced by the current time. The age field holds range
 * text, set either directly through setAge or built from a lower bound by setAges.
 */
package com.greendao.dblib.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户信息实体类 ,年龄的一个区间
 *
 */
public class UserFaceInfo implements Serializable{
    private String faceId;
    private String id;
    private String shopId;//机具Id
    private String userId;

    private String age;//前端年龄区间显示做特殊处理，
    private String gennder; //0:女性，1:男性

    private String mobile; //手机号
    private String isSubmit;//0表示离线
    private String extraData;//业务方自传字符串
    private String userName;//用户姓名
    private String certNo;//身份号码
    /**
     * Holds a byte array that the constructor and accessors store and return as the same reference
     * without copying, so edits a caller makes to the array change this object's data.
     */
    private byte[] filePath;
    private String sourceImg;
    private String imageUrl; //用户头像地址
    private String remark;
    public UserFaceInfo(String faceId, String id, String shopId, String userId, String age,
            String gennder, String mobile, String isSubmit, String extraData,
            String userName, String certNo, byte[] filePath, String sourceImg,
            String imageUrl, String remark) {
        this.faceId = faceId;
        this.id = id;
        this.shopId = shopId;
        this.userId = userId;
        this.age = age;
        this.gennder = gennder;
        this.mobile = mobile;
        this.isSubmit = isSubmit;
        this.extraData = extraData;
        this.userName = userName;
        this.certNo = certNo;
        this.filePath = filePath;
        this.sourceImg = sourceImg;
        this.imageUrl = imageUrl;
        this.remark = remark;
    }
    public UserFaceInfo() {
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getSourceImg() {
        return sourceImg;
    }
    public void setSourceImg(String sourceImg) {
        this.sourceImg = sourceImg;
    }
    public String getIsSubmit() {
        return isSubmit;
    }
    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }
    public String getMobile() {
        // Null and empty both come back as an empty string, so callers never get null from this
        // getter.
        return TextUtils.isEmpty(mobile)?"":mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAge() {
        // 不设置就是： 18~28
        return TextUtils.isEmpty(age)?(18+"～"+28):age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Builds a ten-year range from a lower bound. Null or empty input counts as 0, and values
     * under 18 are raised to 18, so "25" gives 25～35 while "12" or "" gives 18～28. Non-numeric
     * text makes Integer.parseInt throw NumberFormatException.
     */
    public void setAges(String age) {
        age=TextUtils.isEmpty(age) ?"0":age;
        int min = Integer.parseInt(age);
        if (min< 18) {
            min = 18;
        }
        int max = min;
        max += 10;
        this.age = min + "～" +max;
    }


    public String getUserId() {
        // The fallback is not stored. While userId is empty, each call returns the current
        // millisecond count, so two calls can return different ids.
        if (TextUtils.isEmpty(userId))
            return System.currentTimeMillis()+"";
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }


    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getGennder() {
        // An unset gender reads as "0", the female code in the field comment.
        return TextUtils.isEmpty(gennder)?"0":gennder;
    }

    public void setGennder(String gennder) {
        this.gennder = gennder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public byte[] getFilePath() {
        return filePath;
    }

    public void setFilePath(byte[] filePath) {
        this.filePath = filePath;
    }

    /**
     * Alias for certNo: getIdCardNo/setIdCardNo and getCertNo/setCertNo read and write the same
     * field.
     */
    public String getIdCardNo() {
        return certNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.certNo = idCardNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    @Override
    public String toString() {
        // Prints only the ids, mobile, extraData and imageUrl. It reads the fields directly, so
        // unset values print as null instead of the getters' defaults.
        return "UserFaceInfo{" +
                "faceId='" + faceId + '\'' +
                ", id='" + id + '\'' +
                ", shopId='" + shopId + '\'' +
                ", userId='" + userId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", extraData='" + extraData + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
