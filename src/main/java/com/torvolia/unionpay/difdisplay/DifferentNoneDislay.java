/*
 * Variant of the secondary-screen presentation that inherits all setup from DifferentDislay but
 * overrides many display calls with empty bodies, so coupon, reservation, recommendation,
 * cart-insert and hide calls leave the screen unchanged. Methods it does not override, such as
 * removeGoods, removeAllGoods, showPayDialog and setBarCode(String, boolean), still act on the
 * inherited views.
 */
package com.torvolia.unionpay.difdisplay;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;

import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.torvolia.unionpay.bean.ReservationOrderInfo;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

/**
 * 第二屏幕
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class DifferentNoneDislay extends DifferentDislay {

    public DifferentNoneDislay(Context context, Display display) {
        super(context, display);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base onCreate still inflates the layout, starts the video and builds the goods adapter,
        // so the inherited methods have their views.
        super.onCreate(savedInstanceState);

    }


    public void showKJXX(Object info, String inner, int num) {

    }


    /**
     * Overload rather than override: the base setReMoney is static and takes a CharSequence.
     */
    public void setReMoney(String s) {
        return;
    }


    /**
     * 显示条码
     *
     * @param codeString
     */
    public void setBarCode(String codeString) {
        return;
    }


    /**
     * 显示一个或二维码
     */
    public void setBarCode(String title, String code) {
        return;
    }

    public void setTotal(int des) {

    }


    /**
     * 统一更新商品清单对话显示框的数据
     *
     * @param product
     */
    public void updateOrInsertGoods(ProductInfo product, double totalPrice, double totalDiscountPrice) {

    }

    /**
     * 隐藏觅曰券信息
     */
    public void hideTicketInfo() {
        return;
    }


    /**
     * Empty and without super, so neither the window nor the code-lookup panel is hidden.
     */
    @Override
    public void hide() {

    }


    /**
     * 功能描述：显示预约单弹窗
     *
     * @param orderInfo
     */
    public void showReservationOrderDialog(ReservationOrderInfo orderInfo) {

    }

    @Override
    public void hideReservationOrderDialog() {

    }


    @Override
    public void showRecommendGoodsDialog(List<ProductInfo> recommendProducts) {

    }

    @Override
    public void hindRecommendGoodsDialog() {

    }


    public void showTicketInfo(TicketEntity ticketEntity) {

    }
}
