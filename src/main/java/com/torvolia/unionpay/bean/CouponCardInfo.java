/*
 * Describes one claimable coupon card as mostly string fields with plain getters and setters, plus
 * a nested CardData type whose numeric accessors parse or format text. The outer record keeps its
 * card details as a raw String in cardData, and nothing in this class turns that text into a
 * CardData instance. Three predicates near the end classify the card by comparing cardType with
 * fixed codes. Two outer getters substitute defaults for missing values.
 */
package com.torvolia.unionpay.bean;

import android.text.TextUtils;

/**
 * 可领取优惠券相关Bean
 */
@Deprecated
public class CouponCardInfo {

    private String id;
    private String remark;
    private String cardName;
    private String cardNo;
    private String cardPwd;
    private String beginTime;
    private String endTime;
    /**
     * Compared as exact text by the three predicates at the end of the class, so " 2" or "02"
     * matches none of them.
     */
    private String cardType; // 1：券金额,2：满减,3:折扣,4：特殊b,5特殊c
    /**
     * Kept as text and never parsed in this class; its format is whatever the setter was given.
     */
    private String cardPrice;
    private String createUser;
    /**
     * Raw text; nothing here parses it into the nested CardData type.
     */
    private String cardData;
    private String createTime;
    private String cardId;
    private String dayUseLimit;//卡券每日最多使用几次

    private String beginNoDay;
    private String state;
    private String orderUseLimit;
    private String operatorTime;//领取时间

    /**
     * Maps a null or empty currentTime to "", so callers never get null here; the setter below
     * stores the value unchanged.
     */
    public String getCurrentTime() {
        return TextUtils.isEmpty(currentTime) ? "" : currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    private String currentTime;

    /**
     * Unlike getCurrentTime, the start and end use-time getters return the field as stored, so a
     * missing value comes back as null.
     */
    public String getStartUseTime() {
        return startUseTime;
    }

    public void setStartUseTime(String startUseTime) {
        this.startUseTime = startUseTime;
    }

    public String getEndUseTime() {
        return endUseTime;
    }

    public void setEndUseTime(String endUseTime) {
        this.endUseTime = endUseTime;
    }

    private String startUseTime;
    private String endUseTime;

    /**
     * Static, so it can be built without an outer instance; it is independent of the outer
     * cardData string and of the outer fields that share its names.
     */
    public static class CardData {
        private String cardNo;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        private String productName;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        private String productCode;


        /**
         * Primitive, so an absent discount reads as 0, not null.
         */
        private int discount;
        private String beginDate;
        private String productType;
        /**
         * Held as float, so a value such as 0.1 is stored only approximately, and summing many
         * amounts can drift by small fractions.
         */
        private float benifitAmt;//满减
        private String allProuctsFlag;
        /**
         * minUseAmt and validDays are stored as text but exposed as int by the accessors below,
         * which parse on every read.
         */
        private String minUseAmt;
        private String endDate;
        private String validDays;
        /**
         * Primitive int, so it reads 0 when no quantity was set.
         */
        private int quantity;
        private String id;
        private String cardName;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        /**
         * Returns 0 for null or empty text, otherwise parses it as a decimal int: "30" gives 30,
         * while "12.5" or "abc" throws NumberFormatException.
         */
        public int getMinUseAmt() {
            return TextUtils.isEmpty(minUseAmt) ? 0 : Integer.parseInt("" + minUseAmt);
        }

        /**
         * Writes the int back as decimal text, so setMinUseAmt(30) followed by getMinUseAmt()
         * returns 30.
         */
        public void setMinUseAmt(int minUseAmt) {
            this.minUseAmt = minUseAmt + "";
        }

        /**
         * Same parse rule as getMinUseAmt: null or "" gives 0, "7" gives 7, and non-integer text
         * throws NumberFormatException.
         */
        public int getValidDays() {
            return TextUtils.isEmpty(validDays) ? 0 : Integer.parseInt("" + validDays);
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays + "";
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }


        public String getAllProuctsFlag() {
            return allProuctsFlag;
        }

        public void setAllProuctsFlag(String allProuctsFlag) {
            this.allProuctsFlag = allProuctsFlag;
        }


        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public float getBenifitAmt() {
            return benifitAmt;
        }

        public void setBenifitAmt(float benifitAmt) {
            this.benifitAmt = benifitAmt;
        }
    }

    // 面额型
    private String cardCategory;//卡券分类 1：折扣,2：面额

    // 折扣型
    private String prodId;//品种ID
    private String totalQuantity;//最多可领取总数
    private String getedQuantity;//已领取数量
    private String userLimit;//指定品种可购买数量
    private String dayGetLimit;
    //每天最多领取几张


    //满减型
    private int minUseAmt;// 最小使用金额
    /**
     * Returned as stored text by getValidDays, whereas CardData.getValidDays parses its own copy
     * into an int.
     */
    private String validDays;// 领取后有效天数

    private String cardProd;


    /**
     * cardProd and cardId below have getters only; this class defines no setter for either.
     */
    public String getCardProd() {
        return cardProd;
    }

    public String getCardId() {
        return cardId;
    }

    public String getDayGetLimit() {
        return dayGetLimit;
    }

    public void setDayGetLimit(String dayGetLimit) {
        this.dayGetLimit = dayGetLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    private String cardIcon;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCardCategory() {
        return cardCategory;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getBeginNoDay() {
        return beginNoDay;
    }

    public void setBeginNoDay(String beginNoDay) {
        this.beginNoDay = beginNoDay;
    }

    public String getGetedQuantity() {
        return getedQuantity;
    }

    public void setGetedQuantity(String getedQuantity) {
        this.getedQuantity = getedQuantity;
    }

    public String getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(String cardPrice) {
        this.cardPrice = cardPrice;
    }

    public String getOrderUseLimit() {
        return orderUseLimit;
    }

    public void setOrderUseLimit(String orderUseLimit) {
        this.orderUseLimit = orderUseLimit;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public String getValidDays() {
        return validDays;
    }

    public void setValidDays(String validDays) {
        this.validDays = validDays;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public String getDayUseLimit() {
        return dayUseLimit;
    }

    public void setDayUseLimit(String dayUseLimit) {
        this.dayUseLimit = dayUseLimit;
    }

    /**
     * Returns a boxed Integer: any value of 0 or less becomes 0, and a positive value goes through
     * text and back unchanged, so 50 gives 50 and -3 gives 0.
     */
    public Integer getMinUseAmt() {
        return minUseAmt <= 0?0:Integer.parseInt("" + minUseAmt);
    }

    public void setMinUseAmt(int minUseAmt) {
        this.minUseAmt = minUseAmt;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }


    /**
     * True only when cardType is exactly "9"; null or any other code, including "2", gives false.
     */
    public boolean isFullReduction() {
        return "9".equals(getCardType());
    }

    /**
     * True only for cardType "2", the code the field note lists as 满减.
     */
    public boolean isFullReductionAll() {
        return "2".equals(getCardType());
    }

    /**
     * True only for cardType "4", the code the field note lists as 特殊b.
     */
    public boolean isSpecialBCard() {
        return "4".equals(getCardType());
    }


}
