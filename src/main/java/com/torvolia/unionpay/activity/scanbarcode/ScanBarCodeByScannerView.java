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

    /**
     * One overload gives the raw scanned code and the other gives a product already resolved from
     * it.
     */
    void onScanSuccess(String code);

    void onScanSuccess(ProductInfo prod);

    void onDealwithData(String s);

    void getProdInfoList(List<ProductInfo> prodList, List<ProductTypeInfo> typeList);

    void getProdTotalPrice(int prodTotal, int typetotal, double totalPrice, Map<String, String> calculatePrice);

    void getToastInfo(String msg);

    void getSaveOrderResult(String result,String signPicUrl, String tradeNo);

    Context getContext();

    void showReservationOrder(String orderCode, ReservationOrderInfo orderInfo);

    void getProdSaveInSrockResult();

    /**
     * Carries both the unmatched scan code and the order code it was scanned for.
     */
    void getProductInfoNotFound(String scanCode,String orderCode);
}
