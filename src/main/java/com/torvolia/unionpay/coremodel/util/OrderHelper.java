/*
 * Compares an order as submitted with the order the server returned and, when quantities differ,
 * shows a CutOrderDialog listing the changed items before the user can pay. cutOrder goes straight
 * on to payment when nothing changed, while isCutOrder only reports whether the dialog was shown.
 * The next screen depends on the Context: order detail screens go to payment confirmation, and the
 * payment confirmation screen, given a card, goes to a payment screen chosen by that card. Any
 * other context shows the dialog but navigates nowhere.
 */
package com.torvolia.unionpay.coremodel.util;

import android.content.Context;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.order.MyOrderDetailActivity;
import com.torvolia.unionpay.activity.order.OrderDetailActivity;
import com.torvolia.unionpay.activity.order.PayConfirmActivity;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.widget.CutOrderDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderHelper {

    /**
     * With no card, only the order detail screens can move on to payment.
     */
    public static void cutOrder(Context context, OrderDetail mOrderDetail, OrderDetail serverOrder){
        cutOrder(context,mOrderDetail,serverOrder,null,null,null);
    }
    /**
     * 如果有缺货也弹出dialog框提示
     *
     * @param context
     * @param mOrderDetail 最初提交的商品数据
     * @param serverOrder  查询服务器获取的订单数据
     */
    public static void cutOrder(Context context, OrderDetail mOrderDetail, OrderDetail serverOrder, BankCard card,String merId,String mCustomerId) {
        List<OrderItem> itemsA = mOrderDetail.getItems();
        List<OrderItem> itemsServer = serverOrder.getItems();
        List<OrderItem> newItem = new ArrayList<>();
        // Each submitted item is matched to the first server item with the same product code, and
        // items the server lacks are skipped. When quantities differ, the server item is given the
        // submitted quantity as its requested quantity and collected; e.g. 5 submitted and 3
        // confirmed gives reqQty 5.
        for (int i = 0; i < itemsA.size(); i++) {
            OrderItem pi = itemsA.get(i);
            for (int j = 0; j < itemsServer.size(); j++) {
                OrderItem ps = itemsServer.get(j);
                if (pi.getProductCode().equals(ps.getProductCode())) {
                    if (pi.getOrdQty() != ps.getOrdQty()) {
                        ps.setReqQty(pi.getOrdQty());
                        newItem.add(ps);
                    }
                    break;
                }
            }
        }
        if (newItem.size() > 0) {
            // The dialog's order holds only the changed items, together with the server's amount
            // and quantity totals and the submitted total quantity.
            OrderDetail newD = new OrderDetail();
            newD.setItems(newItem);
            newD.setOrdAmtSum(serverOrder.getOrdAmtSum());
            newD.setOrdQtySum(serverOrder.getOrdQtySum());
            newD.setOrderOldReqSum(mOrderDetail.getOrdQtySum());
            CutOrderDialog dialog = new CutOrderDialog(context, newD);
            dialog.show();
            dialog.setListener(new CutOrderDialog.onPayClickListener() {
                @Override
                public void onPayClick() {
                    if (context instanceof OrderDetailActivity||context instanceof MyOrderDetailActivity) {
                        // Stores the server's version of the order, not the submitted one, before
                        // navigating.
                        AppManager.putOrderDetailInfo(serverOrder);
                        IntentUtils.gotoPayConfirmActivity(context,serverOrder);
                    }
                    if (context instanceof PayConfirmActivity&&card!=null) {
                        AppManager.putOrderDetailInfo(serverOrder);
                        // A card with bank number "lfq001" goes to the LFQ payment screen; any
                        // other card goes to order pay confirmation with the merchant and customer
                        // ids.
                        if(card!=null&&"lfq001".equals(card.getBankNo())) {
                            IntentUtils.gotoLFQPayActivity(context);
                        }else {
                            IntentUtils.gotoOrderPayConfirmActivity(context, card, merId, mCustomerId);
                        }
                    }
                }
            });

        } else {
            if (context instanceof OrderDetailActivity||context instanceof MyOrderDetailActivity) {
                AppManager.putOrderDetailInfo(serverOrder);
                IntentUtils.gotoPayConfirmActivity(context,serverOrder);
            }
            if (context instanceof PayConfirmActivity&&card!=null) {
                AppManager.putOrderDetailInfo(serverOrder);
                if(card!=null&&"lfq001".equals(card.getBankNo())) {
                    IntentUtils.gotoLFQPayActivity(context);
                }else {
                    IntentUtils.gotoOrderPayConfirmActivity(context, card, merId, mCustomerId);
                }
            }
        }
    }

    /**
     * 数量有变化时弹出dialog框提示并返回true
     * @param context
     * @param mOrderDetail
     * @param serverOrder
     * @return
     */
    public static boolean isCutOrder(Context context, OrderDetail mOrderDetail, OrderDetail serverOrder, BankCard card,String merId,String mCustomerId){
        // Runs the same comparison as cutOrder, but when nothing changed it returns false without
        // navigating, leaving that path to the caller.
        List<OrderItem> itemsA = mOrderDetail.getItems();
        List<OrderItem> itemsServer = serverOrder.getItems();
        List<OrderItem> newItem = new ArrayList<>();
        for (int i = 0; i < itemsA.size(); i++) {
            OrderItem pi = itemsA.get(i);
            for (int j = 0; j < itemsServer.size(); j++) {
                OrderItem ps = itemsServer.get(j);
                if (pi.getProductCode().equals(ps.getProductCode())) {
                    if (pi.getOrdQty() != ps.getOrdQty()) {
                        ps.setReqQty(pi.getOrdQty());
                        newItem.add(ps);
                    }
                    break;
                }
            }
        }
        if (newItem.size() > 0) {
            OrderDetail newD = new OrderDetail();
            newD.setItems(newItem);
            newD.setOrdAmtSum(serverOrder.getOrdAmtSum());
            newD.setOrdQtySum(serverOrder.getOrdQtySum());
            newD.setOrderOldReqSum(mOrderDetail.getOrdQtySum());
            CutOrderDialog dialog = new CutOrderDialog(context, newD);
            dialog.show();
            dialog.setListener(new CutOrderDialog.onPayClickListener() {
                @Override
                public void onPayClick() {
                    if (context instanceof OrderDetailActivity||context instanceof MyOrderDetailActivity) {
                        AppManager.putOrderDetailInfo(serverOrder);
                        IntentUtils.gotoPayConfirmActivity(context,serverOrder);
                    }
                    if (context instanceof PayConfirmActivity&&card!=null) {
                        AppManager.putOrderDetailInfo(serverOrder);
                        if(card!=null&&"lfq001".equals(card.getBankNo())) {
                            IntentUtils.gotoLFQPayActivity(context);
                        }else {
                            IntentUtils.gotoOrderPayConfirmActivity(context, card, merId, mCustomerId);
                        }
                    }
                }
            });
            // True means only that the dialog is showing; the payment step runs later, when the
            // user taps pay.
            return true;

        } else {
            return false;
        }
    }
}
