package com.torvolia.unionpay.activity.scanbarcode.coupons;

import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;

/**
 * Coupon and member lookups. Every result is reported back to ScanBarCodeView.
 */
public interface BenifitPresent {
    /**
     * 获取卡劵详情
     * @param cardCode
     */
    void getCoupons(String cardCode);

    /**
     *  获取手机号信息
     * @param mobile
     */
    void getMobileInfo(String mobile);


    /**
     * 获取卡劵详情
     * @param ticketEntity
     */
    void getTicketDetails(TicketEntity ticketEntity);
}
