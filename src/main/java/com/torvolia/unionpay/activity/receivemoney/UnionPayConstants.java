/*
 * Builds signed XML request bodies for a payment gateway: a micropay charge from a customer
 * authorization code, and a reverse or query call for an existing trade number. The merchant id
 * and secret key live in static fields that every builder reads, and getInstance reloads them on
 * each call. Each builder collects its parameters in a TreeMap so the keys stay sorted. It joins a
 * filtered copy into a string, MD5-signs it with the key appended, adds the sign entry and
 * serializes the whole map to XML.
 */
package com.torvolia.unionpay.activity.receivemoney;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.UnionPayMD5;
import com.torvolia.unionpay.util.UnionPaySignUtils;
import com.torvolia.unionpay.util.XmlUtils;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.Date;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class UnionPayConstants {

    private static UnionPayConstants instance = null;

    private static String bmMerId = "";
    private static String secretKey = "";

    private UnionPayConstants() {

    }

    public static UnionPayConstants getInstance() {
        if (instance == null) {
            synchronized (UnionPayConstants.class) {
                if (instance == null) {
                    instance = new UnionPayConstants();
                }
            }
        }
        // Runs on every call, not only at first creation, so the shared credentials always match
        // the shop that is logged in at that moment.
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());
        bmMerId = shopsInfo.getBmMerId();
        secretKey = shopsInfo.getSecretKey();

        return instance;
    }

    public String unionByPhone(String outTradeNo, String totalFee, String authCode) {
        Date date = new Date();
        SortedMap<String, String> sPara = new TreeMap<String, String>();
        sPara.put("service", "unified.trade.micropay");
        sPara.put("mch_id", bmMerId);
        sPara.put("out_trade_no", outTradeNo);
        sPara.put("body", "示例零售");
        sPara.put("total_fee", totalFee);
        sPara.put("mch_create_ip", "127.0.0.1");
        sPara.put("auth_code", authCode);
        sPara.put("attach", AppManager.getUserInfo().getShopId());
        sPara.put("nonce_str", String.valueOf(date.getTime()));

        Map<String, String> temp = UnionPaySignUtils.paraFilter(sPara);
        StringBuilder sb = new StringBuilder(10 * (temp.size() + 1));
        UnionPaySignUtils.buildPayParams(sb, temp, false);

        // Only the filtered parameters are signed, and the sign entry is added afterwards, so the
        // signature never covers itself.
        String mark = UnionPayMD5.sign(sb.toString(), "&key=" + secretKey, "utf-8");
        sPara.put("sign", mark);
        String data = XmlUtils.parseXML(sPara);
        return data;
    }

    /**
     * Shared builder for both follow-up calls on an existing trade; they need only the merchant
     * id, the trade number and a millisecond-time nonce.
     */
    private String operUnionPay(String outTradeNo, boolean b) {
        Date date = new Date();
        SortedMap<String, String> sParams = new TreeMap<String, String>();
        // true reverses the order, false queries it
        sParams.put("service", b ? "unified.micropay.reverse" : "unified.trade.query");
        sParams.put("mch_id", bmMerId);
        sParams.put("out_trade_no", outTradeNo);
        sParams.put("nonce_str", String.valueOf(date.getTime()));
        Map<String, String> temp = UnionPaySignUtils.paraFilter(sParams);
        StringBuilder sb = new StringBuilder(10 * (temp.size() + 1));
        UnionPaySignUtils.buildPayParams(sb, temp, false);

        String mark = UnionPayMD5.sign(sb.toString(), "&key=" + secretKey, "utf-8");
        sParams.put("sign", mark);
        String data = XmlUtils.parseXML(sParams);
        return data;

    }

    public String cancelOrder(String orderId) {
        return operUnionPay(orderId, true);
    }

    public String queryOrder(String orderId) {
        return operUnionPay(orderId, false);

    }
}
