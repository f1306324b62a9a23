/*
 * Plain holder for two amounts, alipay_money and wechat_money, both kept as strings and exposed
 * through getters and setters.
 */
package com.torvolia.unionpay.network.response;

public class LBPayInfo {
    private String alipay_money;
    private String wechat_money;

    public String getAlipay_money() {
        return alipay_money;
    }

    public void setAlipay_money(String alipay_money) {
        this.alipay_money = alipay_money;
    }

    public String getWechat_money() {
        return wechat_money;
    }

    public void setWechat_money(String wechat_money) {
        this.wechat_money = wechat_money;
    }
}
