/*
 * Callbacks for a member and coupon flow: the result of a member lookup, the coupon entity found
 * for a code, and one display method per coupon kind. Three of those take the benefit amount and
 * the total as boxed Doubles.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.UserFaceInfo;

import java.util.List;

public interface ScanBarCodeView {
    void getVipInfo(boolean isSuccess, String msg, UserFaceInfo vipinfo);

    void getCouponType(TicketEntity entity, String code);

    void showCouponTypeBenefit(Double benefitAmount, Double totalAmount);

    void showCouponTypeBenefitPercent(Double benefitAmount, Double totalAmount);

    void showCouponTypeFullReduction(Double benefitAmount, Double totalAmount);

    void showMaoTaiInfo(TicketEntity entity);

    void showCouponTypeRecommend(List<ProductInfo> dataList);

    void showCouponTypeTight();
}
