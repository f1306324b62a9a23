/*
 * Presenter contract for the receive-money screen: it fetches the payment types, starts a payment
 * of a given type, and handles barcode and authorization-code payments. It follows the host's
 * lifecycle through onResume and onDestroy. The requestPayType overload with a CashPayListener
 * reports the cash payment outcome.
 */
package com.torvolia.unionpay.activity.receivemoney;

public interface Receive_Step1_Presenter {
    //to get the payType list
    void requestSetReceiveType();

    void requestPayType(String mainShopId, String payModel, String payType,
                        String totalAmount, String orderId, String remark);
    void requestPayType(String mainShopId, String payModel, String payType,
                        String totalAmount, String orderId, String remark,CashPayListener listener);

    void addBarCode(String shopId, String action, String orderId);
    void getBarCodePay();
    void unionByPhone(String outTradeNo, String totalFee, String authCode);
    void showUnionPayByPhone(String outTradeNo);

    void setLoadingView(ILoadingView loadingView);

    void onDestroy();

    void onResume();
}
