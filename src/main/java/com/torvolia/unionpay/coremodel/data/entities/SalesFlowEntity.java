/*
 * Holds one sales record as received, with every value, numbers and timestamps included, kept as a
 * String. Two getters add behaviour: getUser_name falls back to a fixed staff label when no name
 * is present, and getTranTypeTxt turns the payment code in tran_type into display text, using one
 * shared label for missing or unknown codes.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.text.TextUtils;

public class SalesFlowEntity {

    /**
     * id : 20180710171331971
     * price : 0.0
     * quantity : 1.0000
     * rn : 1
     * salesum : 1
     * operator_time : 20180710171411000
     */

    private String id;
    /**
     * Kept as text, so the sample values 0.0 and 1.0000 keep their original formatting; parse
     * before doing arithmetic.
     */
    private String price;
    private String quantity;
    private String rn;
    private String salesum;
    private String product_name;
    private String operator_time;
    private String user_name;
    private String tran_type;//支付方式编码,对应文字见 getTranTypeTxt()
    private String spec;

    public String getTran_type() {
        return tran_type;
    }

    public void setTran_type(String tran_type) {
        this.tran_type = tran_type;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getSalesum() {
        return salesum;
    }

    public void setSalesum(String salesum) {
        this.salesum = salesum;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOperator_time() {
        return operator_time;
    }

    public void setOperator_time(String operator_time) {
        this.operator_time = operator_time;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns the fixed default
     * label instead of a blank name.
     */
    public String getUser_name() {
        return TextUtils.isEmpty(user_name) ? "营业员" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Maps the code through a fixed table. For example, tran_type "7" yields the cash label, while
     * "3" or "4", which have no case, fall to the default.
     */
    public String getTranTypeTxt() {
        String typeTxt = null;
        String tran_typeStr = tran_type;


        // The emptiness check must come first: a switch on a null String throws
        // NullPointerException, so null goes to the else branch instead.
        if (!TextUtils.isEmpty(tran_typeStr)) {
            switch (tran_typeStr) {
                case "1":
                    typeTxt = "农行微信主扫";
                    break;
                case "2":
                    typeTxt = "农行微信被扫";
                    break;
                // Codes are matched as exact strings, so "-1" with its sign is a case distinct
                // from "1".
                case "-1":
                    typeTxt = "签单";
                    break;
                case "10":
                    typeTxt = "原生支付宝";
                    break;
                case "11":
                    typeTxt = "商户微信";
                    break;
                case "12":
                    typeTxt = "商户支付宝";
                    break;
                case "15":
                    typeTxt = "支付宝主扫";
                    break;
                case "16":
                    typeTxt = "支付宝被扫";
                    break;
                case "6":
                    typeTxt = "pos支付";
                    break;
                case "7":
                    typeTxt = "现金支付";
                    break;
                case "5":
                    typeTxt = "银联在线";
                    break;
                case "8":
                    typeTxt = "pos优惠";
                    break;
                case "9":
                    typeTxt = "原生微信";
                    break;
                case "17":
                    typeTxt = "主扫云闪付";
                    break;
                case "18":
                    typeTxt = "被扫云闪付";
                    break;
                case "13":
                    typeTxt = "微信主扫";
                    break;
                case "14":
                    typeTxt = "微信被扫";
                    break;
                case "31":
                    typeTxt = "农行扫码盒子";
                    break;
                // Any code not listed, including ones with spaces or leading zeros such as "07",
                // gets the same unpaid label as an absent code.
                default:
                    typeTxt = "未支付";
                    break;
            }
        } else {
            typeTxt = "未支付";
        }
        return typeTxt;
    }
}
