/*
 * Mutable record for one shop as seen by one user: identity, contact and payment settings, a set
 * of string flags, a token and an in-memory selection flag. Each flag field has two readers: a
 * getter that returns the raw string, and a boolean method that is true only when the string is
 * exactly "1". The full constructor takes all twenty-four values in field order. The empty
 * constructor leaves every string null and the selection flag false, so every boolean reader then
 * returns false.
 */
package com.greendao.dblib.bean;

public class ShopsInfo {
    private String shopId;
    private String userId;
    private String shopName;
    private String shortName;
    private String address;
    private String areaId;
    private String shopTypeStr;//直营 加盟 其他
    private String isZhiYing;//1:直营
    private String empType;//员工类型
    private String state;//1:营业
    private String imageUrl;
    private String mobile;
    private String officePhone;
    /**
     * Kept as raw text. Unlike the flags below it has no boolean reader, so callers interpret its
     * values themselves.
     */
    private String payType;
    private String bmMerId;//银联商户号
    private String secretKey;
    private String isIntegralShop;//1:积分商城自提点
    private String isUnionPay;//1:走银联收款
    private String isUnionPayOpen;//1:已开通银联
    private String isOtherBankPay;//1:走他行收款
    private String isChangeSalesPrice;//1:可修改售价
    private String orderQuestionFlag;//1:开启订单调研问卷
    private String ssoToken;
    /**
     * The only boolean field, so it defaults to false rather than null. Its getter is named
     * getIsChecd, not an is-prefixed name.
     */
    private boolean isChecd;//是否选中

    /**
     * Twenty-four positional arguments in field order, twenty-three of them strings. A swapped
     * pair such as isUnionPay and isUnionPayOpen still compiles and silently changes which payment
     * flags read as true.
     */
    public ShopsInfo(String shopId, String userId, String shopName, String shortName, String address, String areaId, String shopTypeStr, String isZhiYing, String empType, String state, String imageUrl, String mobile, String officePhone, String payType, String bmMerId, String secretKey, String isIntegralShop, String isUnionPay, String isUnionPayOpen, String isOtherBankPay, String isChangeSalesPrice, String orderQuestionFlag, String ssoToken, boolean isChecd) {
        this.shopId = shopId;
        this.userId = userId;
        this.shopName = shopName;
        this.shortName = shortName;
        this.address = address;
        this.areaId = areaId;
        this.shopTypeStr = shopTypeStr;
        this.isZhiYing = isZhiYing;
        this.empType = empType;
        this.state = state;
        this.imageUrl = imageUrl;
        this.mobile = mobile;
        this.officePhone = officePhone;
        this.payType = payType;
        this.bmMerId = bmMerId;
        this.secretKey = secretKey;
        this.isIntegralShop = isIntegralShop;
        this.isUnionPay = isUnionPay;
        this.isUnionPayOpen = isUnionPayOpen;
        this.isOtherBankPay = isOtherBankPay;
        this.isChangeSalesPrice = isChangeSalesPrice;
        this.orderQuestionFlag = orderQuestionFlag;
        this.ssoToken = ssoToken;
        this.isChecd = isChecd;
    }

    public ShopsInfo() {
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getShopTypeStr() {
        return shopTypeStr;
    }

    public void setShopTypeStr(String shopTypeStr) {
        this.shopTypeStr = shopTypeStr;
    }

    /**
     * Raw string form of the flag. isZhiYing() further down gives its boolean reading, and the two
     * exist side by side.
     */
    public String getIsZhiYing() {
        return isZhiYing;
    }

    public void setIsZhiYing(String isZhiYing) {
        this.isZhiYing = isZhiYing;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getBmMerId() {
        return bmMerId;
    }

    public void setBmMerId(String bmMerId) {
        this.bmMerId = bmMerId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getIsIntegralShop() {
        return isIntegralShop;
    }

    public void setIsIntegralShop(String isIntegralShop) {
        this.isIntegralShop = isIntegralShop;
    }

    public String getIsUnionPay() {
        return isUnionPay;
    }

    public void setIsUnionPay(String isUnionPay) {
        this.isUnionPay = isUnionPay;
    }

    public String getIsUnionPayOpen() {
        return isUnionPayOpen;
    }

    public void setIsUnionPayOpen(String isUnionPayOpen) {
        this.isUnionPayOpen = isUnionPayOpen;
    }

    public String getIsOtherBankPay() {
        return isOtherBankPay;
    }

    public void setIsOtherBankPay(String isOtherBankPay) {
        this.isOtherBankPay = isOtherBankPay;
    }

    public String getIsChangeSalesPrice() {
        return isChangeSalesPrice;
    }

    public void setIsChangeSalesPrice(String isChangeSalesPrice) {
        this.isChangeSalesPrice = isChangeSalesPrice;
    }

    public String getOrderQuestionFlag() {
        return orderQuestionFlag;
    }

    public void setOrderQuestionFlag(String orderQuestionFlag) {
        this.orderQuestionFlag = orderQuestionFlag;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    /**
     * Returns the selection flag. The get-prefixed name keeps it apart from the is-prefixed
     * boolean readers of the string flags below.
     */
    public boolean getIsChecd() {
        return isChecd;
    }

    public void setIsChecd(boolean isChecd) {
        this.isChecd = isChecd;
    }

    /**
     * True only for the exact string "1"; null, "0", "true" or " 1" all give false. Calling equals
     * on the literal means a null field returns false instead of throwing.
     */
    public boolean isZhiYing() {
        return "1".equals(isZhiYing);
    }

    /**
     * Same rule as isZhiYing(): "1" means set, and anything else, including null, means not set.
     */
    public boolean isIntegralShop() {
        return "1".equals(isIntegralShop);
    }

    /**
     * Reads isUnionPay only. It is independent of isUnionPayOpen, so one can be true while the
     * other is false, and callers decide how the two combine.
     */
    public boolean isUnionPay() {
        return "1".equals(isUnionPay);
    }

    /**
     * True only when isUnionPayOpen holds exactly "1".
     */
    public boolean isUnionPayOpen() {
        return "1".equals(isUnionPayOpen);
    }

    /**
     * True only when isOtherBankPay is "1". Nothing here makes it exclusive with isUnionPay; both
     * can read true at once.
     */
    public boolean isOtherBankPay() {
        return "1".equals(isOtherBankPay);
    }

    /**
     * True only when isChangeSalesPrice is "1". A null value, as left by the empty constructor,
     * reads as false.
     */
    public boolean isChangeSalesPrice() {
        return "1".equals(isChangeSalesPrice);
    }

    /**
     * Reads orderQuestionFlag. The method name differs from the field name, but the rule is the
     * same exact match on "1".
     */
    public boolean isOrderQuestionEnable() {
        return "1".equals(orderQuestionFlag);
    }
}
