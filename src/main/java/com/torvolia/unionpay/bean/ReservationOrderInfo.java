/*
 * Holds one reservation order with string amounts and score, customer fields and a list of
 * ShopDetelInfo lines. Beyond plain accessors it derives display values. A non-empty cardId
 * switches the order to ruby redemption, getMaoTaiNum parses the count after the pipe, and getNote
 * builds the redemption hint from cardId and score. The getDecode methods pass stored customer
 * fields through OrgEncode.decodeDes, and the hint variants then format the decoded text with
 * StringUtils.
 */
package com.torvolia.unionpay.bean;

import android.text.TextUtils;

import com.torvolia.unionpay.util.OrgEncode;
import com.torvolia.unionpay.util.StringUtils;
import com.greendao.dblib.bean.ShopDetelInfo;

import java.util.List;

/**
 * 预约订单详情Info
 */
public class ReservationOrderInfo {

    //订单id
    private String id;

    //总金额
    private String amt;
    //总共需要付的钱
    private String totalPrice;
    //优惠掉多少钱
    private String benefitPrice;

    //顾客电话
    private String customerMobile = "";
    //顾客姓名
    private String customerName = "";
    //送货时间
    private String deliveryTime = "";

    //门店id
    private String shopId;
    //门店名称
    private String shopName = "";
    //顾客id
    private String userId;

    //格式为"xxx|数量"，非空时按红宝石兑换
    private String cardId = "";

    //积分
    private String score;


    /**
     * Returned and replaced as the same list reference; this class does not copy it.
     */
    private List<ShopDetelInfo> data;


    /**
     * True only for a non-empty cardId; the field defaults to "", so this is false until setCardId
     * stores text.
     */
    public boolean isMaoTaiInfo() {
        return !TextUtils.isEmpty(cardId);
    }

    /**
     * Splits cardId on a literal pipe; only exactly two parts with a numeric second part yield a
     * count. For example, "A|3" gives 3. "A|3|x" gives 0, and so does "A|", because split drops
     * the trailing empty part and leaves one element.
     */
    public int getMaoTaiNum() {
        if (isMaoTaiInfo()) {
            String[] split = cardId.split("\\|");
            if (split.length == 2) {
                if (StringUtils.isNumeric(split[1]))
                    return Double.valueOf(split[1]).intValue();
            }
        }
        return 0;
    }

    /**
     * With cardId "A|2" and score "5", the note ends with 2 rubies and 5 points. With score "0",
     * only the rubies are shown. Without cardId, the score is appended directly as points.
     */
    public String getNote() {
        StringBuilder note = new StringBuilder();
        note.append("提示：此预约订单生成的黔彩豆将兑换成");
        if (isMaoTaiInfo()) {
            note.append(getMaoTaiNum());
            note.append("颗红宝石");
            if (!TextUtils.isEmpty(score) && StringUtils.isNumeric(score) && Double.valueOf(score).intValue() > 0) {
                note.append("及");
                note.append(score);
                note.append("积分");
            }
        } else {
            //兑换成积分
            note.append(score);
            note.append("积分");
        }
        return note.toString();
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    /**
     * Decodes on every call; the stored field keeps its original value.
     */
    public String getDecodeCustomerMobile() {
        return OrgEncode.decodeDes(customerMobile);
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBenefitPrice() {
        return benefitPrice;
    }

    public void setBenefitPrice(String benefitPrice) {
        this.benefitPrice = benefitPrice;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDecodeCustomerName() {
        return OrgEncode.decodeDes(customerName);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    /**
     * Returns the part before the space only when there is exactly one space, so "day time" gives
     * "day". Text with no space or with several spaces is returned whole, and null or "" comes
     * back unchanged.
     */
    public String getDeliveryDay() {
        if (!TextUtils.isEmpty(deliveryTime)) {
            //日期与时间以空格分隔，取日期部分
            String[] split = deliveryTime.split(" ");
            if (split.length == 2) {
                return split[0];
            }
        }
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<ShopDetelInfo> getData() {
        return data;
    }

    public void setData(List<ShopDetelInfo> data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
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

    public String getDecodeUserId() {
        return OrgEncode.decodeDes(userId);
    }

    /**
     * Decodes userId first and then formats the decoded text with StringUtils.getIdCard.
     */
    public String getDecodeHintUserId() {
        return StringUtils.getIdCard(OrgEncode.decodeDes(userId));
    }

    /**
     * Decodes customerMobile first and then formats it with StringUtils.getHintMobile.
     */
    public String getDecodeHintMobile() {
        return StringUtils.getHintMobile(OrgEncode.decodeDes(customerMobile));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
