/*
 * Declares the presenter contract for scan-gun screens. A screen attaches itself through one of
 * the setView overloads, gives a handler and a loading view, forwards its lifecycle callbacks and
 * raw key events, and then asks for product lists, price totals, reservation orders, and order or
 * stock saves. Every request method returns void, so results must come back by another path;
 * isScanGunEvent is the only method that returns a value.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.torvolia.unionpay.activity.receivemoney.ILoadingView;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ProductTypeInfo;
import com.greendao.dblib.bean.UserFaceInfo;

import java.util.List;

/**
 * 有关扫码枪的所有操作
 */

public interface ScanBarCodeByScannerPresenter {
    void setView(Activity view);

    void setView(Fragment view);

    void setmHandle(Handler handle);

    void setLoadingView(ILoadingView loadingView);

    void updateProdInfo(ProductInfo p);

    void onStop();

    void onDestroy();

    void onResume();

    //分析物理键盘事件
    void analysisKeyEvent(KeyEvent event);

    //获取摄像结果
    void getCamareData(String s);

    //蓝牙
    void closeBTConnect();

    void getProducctTotalPrice(List<ProductTypeInfo> productTypeInfoList, List<ProductInfo> mACacheProdBeanList, String discount);

    void requestProdList();

    /**
     * Takes thirteen positional arguments, with several Strings, two doubles and two booleans side
     * by side. A swapped pair still compiles, so keep the argument order exactly.
     */
    void requestSaveProdOrder(String mobile, List<ProductInfo> recomProdList, double prodprice, double couponAmount, String prodImageSave, TicketEntity ticketinfo, String type, String marketId, UserFaceInfo recomVipInfo, String vipCardNo, boolean useGivePoint, String cardNo, boolean isPlaceOrder);

    void requestSaveProdInSrock(List<ProductInfo> productInfoList, double totalPrice);

    boolean isScanGunEvent(KeyEvent keyEvent);

    //获取预约单商品信息
    void getReservationOrderDetails(String orderCode);

    void getReservationGoods(ReservationOrderInfo orderInfo);

    void requestSignBillSaveProdOrder(String image, List<ProductInfo> recomProdList, double prodprice, double couponAmount,  String mobile, String type);

}
