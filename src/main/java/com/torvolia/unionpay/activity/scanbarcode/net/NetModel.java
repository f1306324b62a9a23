/*
 * Declares five store back-end operations, each returned as a Single that emits one value or an
 * error. NetIml implements them over HTTP.
 */
package com.torvolia.unionpay.activity.scanbarcode.net;

import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.greendao.dblib.bean.ShopDetelInfo;
import com.greendao.dblib.bean.ValuableAffEntity;

import io.reactivex.Single;

import java.util.List;

public interface NetModel {
    Single<ReservationOrderInfo> getReservationOrderDetails(String orderId);//预约订单信息
    Single<List<ShopDetelInfo>> getReservationGoods(String orderId);//预约订单信息-商品列表
    /**
     * In NetIml, passing false for useType adds type=2 to the request.
     */
    Single<ValuableAffEntity> getMaoTaiCode(String innerSecurityCode,boolean useType);//获取茅台码信息
    Single<String> confirmReservationCard(String orderId,String customerMobile,String deliveryTime);//预约订单确认
    Single<String> confirmMtCard(String memberVoucherUsageId, String memberId);//茅台码、确认使用
}
