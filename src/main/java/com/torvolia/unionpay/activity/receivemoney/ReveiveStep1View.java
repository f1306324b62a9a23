/*
 * View contract the receive-money presenter calls back into. It delivers the list of payment types
 * and asks the screen to show a personal, main-shop, combined or scanned aggregate QR code. It
 * also reports scanned payment results and toast text, and passes back a response code for an
 * order through getResponseData.
 */
package com.torvolia.unionpay.activity.receivemoney;

import com.greendao.dblib.bean.PayTypeInfo;

import java.util.List;

public interface ReveiveStep1View {
    void getReceiveType(List<PayTypeInfo> payTypes);
    void showPersonPayQrcode(String qrCode,  String orderId, String fromPayType, String money);
    void showMainAggregatePay(String remark, String qrCode, String orderId, String fromPayType, String money);
    void showBothAggregatePay(String amount, String money, String orderId, String fromPayType,
                              String qrCode);
    void showScannedPayResult(int requestId, String orderId, String fromPayType, String amount);
    void getToastInfo(String result);
    void getResponseData(String fromPayType, String requestCode, String orderId);

    void showScannedAggregatePay(String remark, String qrCode, String orderId, String fromPayType, String money);
}
