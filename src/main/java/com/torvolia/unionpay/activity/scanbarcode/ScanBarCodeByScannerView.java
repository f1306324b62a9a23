package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Context;

import com.torvolia.unionpay.activity.scanbarcode.ble.BLEView;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;

import java.util.List;
import java.util.Map;

/**
 * 扫码枪接口返回结果
 */

public interface ScanBarCodeByScannerView extends BLEView {

    // Screens that use the scanner presenter only for some results (goods, stock) leave the others
    // empty, so every result but the context and the toast has an empty body here.
    @Override
    default void bleConnState(String conn) {
    }

    @Override
    default void bleCode(String code) {
    }

    /**
     * One overload gives the raw scanned code and the other gives a product already resolved from
     * it.
     */
    default void onScanSuccess(String code) {
    }

    default void onScanSuccess(ProductInfo prod) {
    }

    default void onDealwithData(String s) {
    }

    default void getProdInfoList(List<ProductInfo> prodList, List<ProductTypeInfo> typeList) {
    }

    default void getProdTotalPrice(int prodTotal, int typetotal, double totalPrice, Map<String, String> calculatePrice) {
    }

    void getToastInfo(String msg);

    default void getSaveOrderResult(String result,String signPicUrl, String tradeNo) {
    }

    Context getContext();

    default void showReservationOrder(String orderCode, ReservationOrderInfo orderInfo) {
    }

    default void getProdSaveInSrockResult() {
    }

    /**
     * Carries both the unmatched scan code and the order code it was scanned for.
     */
    default void getProductInfoNotFound(String scanCode,String orderCode) {
    }
}
