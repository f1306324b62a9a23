/*
 * Serializable member record with identity, contact, age and sex, integral, creation time, remark,
 * shop name and area, all as strings. Most fields have both a getter and a setter. user_code,
 * create_time, remark and shop_name can only be read, and areaId can only be written.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;

public class MemberPointsEntity implements Serializable {
    private String user_id;
    private String user_name;
    private String mobile;
    private String age;
    private String sex;
    private String user_code;
    /**
     * A string, so parse it before adding or comparing points.
     */
    private String integral;
    private String create_time;
    private String remark;
    private String shop_name;
    /**
     * Has a setter but no getter in this class, so it is only written here.
     */
    private String areaId;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
