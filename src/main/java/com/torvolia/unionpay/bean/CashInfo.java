/*
 * Describes one row of a table that compares manually entered payment amounts with system amounts,
 * using the SmartTable annotations, where each annotated field becomes a column with its name
 * string as the header and its id as its position key. Each payment kind has a manual (手工) amount,
 * a system (系统) amount and a difference column, followed by total columns and cash balance
 * columns. Every amount is held as a String, so no arithmetic or formatting happens here and
 * values appear exactly as set. Fields without @SmartColumn are carried on the row object but are
 * not declared as columns.
 */
package com.torvolia.unionpay.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * The name attribute is the table title given to SmartTable; the class declares no constructor, so
 * rows are built with the implicit no-arg constructor and then filled through setters.
 */
@SmartTable(name = "表名")
public class CashInfo {
    /**
     * totalNum is the only int field and has no column annotation; it reads 0 until it is set.
     */
    private int totalNum;
    /**
     * Column ids run from 1 to 23 with no gap or repeat across the annotated fields, so a new
     * column needs an id outside that set.
     */
    @SmartColumn(id = 1, name = "操作日期")
    private String gb_date;
    @SmartColumn(id = 2, name = "(手工)POS刷卡(元)")
    private String pos_amt;
    @SmartColumn(id = 3, name = "(系统)POS刷卡(元)")
    private String pos;
    /**
     * Each difference column is a separate string set from outside; nothing here derives posdift
     * from pos_amt and pos, so the three values can disagree if they are set independently.
     */
    @SmartColumn(id = 4, name = "POS刷卡差异值")
    private String posdift;
    @SmartColumn(id = 5, name = "(手工)微信(元)")
    private String wx_amt;
    @SmartColumn(id = 6, name = "(系统)微信(元)")
    private String wx;
    @SmartColumn(id = 7, name = "微信差异值")
    private String wxdift;
    /**
     * ylzx is declared before unionpay_amt but carries id 9 against id 8, so the manual amount
     * gets the lower id here as it does for every other pair; moving the fields does not change
     * their ids.
     */
    @SmartColumn(id = 9, name = "(系统)银联在线(元)")
    private String ylzx;
    @SmartColumn(id = 8, name = "(手工)银联在线(元)")
    private String unionpay_amt;
    @SmartColumn(id = 10, name = "银联在线差异值")
    private String ylzxdift;
    @SmartColumn(id = 11, name = "(手工)支付宝(元)")
    private String alipay_amt;
    @SmartColumn(id = 12, name = "(系统)支付宝(元)")
    private String zfb;
    @SmartColumn(id = 13, name = "支付宝差异值")
    private String zfbdift;
    @SmartColumn(id = 14, name = "(手工)现金总额(元)")
    private String cash_amt;
    @SmartColumn(id = 15, name = "(系统)现金总额(元)")
    private String xj;
    @SmartColumn(id = 16, name = "现金总额差异值")
    private String xjdift;
    /**
     * The totals form a manual, system and difference trio like the payment kinds, and they are
     * again independent strings.
     */
    @SmartColumn(id = 17, name = "(手工)实收合计")
    private String total_amt;
    @SmartColumn(id = 18, name = "(系统)实收合计")
    private String total;
    @SmartColumn(id = 19, name = "实收合计差异值")
    private String totaldift;
    /**
     * Columns 20 to 23 have no manual and system split: each holds a single value for cash handed
     * in, the previous and current day's cash balance, and the month's deposit.
     */
    @SmartColumn(id = 20, name = "现金缴存(元)")
    private String hand_in_cash;
    @SmartColumn(id = 21, name = "昨日现金结余(元)")
    private String zr_surplus;
    @SmartColumn(id = 22, name = "今日现金结余(元)")
    private String surplus;
    @SmartColumn(id = 23, name = "月结存款(元)")
    private String month_deposit;
    private String rn;
    private String id;
    private String shop_id;
    private String shop_name;
    private String times;
    private String status;

    /**
     * The accessors copy the field names verbatim, underscores included, so zr_surplus is reached
     * through getZr_surplus and setZr_surplus.
     */
    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getZr_surplus() {
        return zr_surplus;
    }

    public void setZr_surplus(String zr_surplus) {
        this.zr_surplus = zr_surplus;
    }

    public String getWxdift() {
        return wxdift;
    }

    public void setWxdift(String wxdift) {
        this.wxdift = wxdift;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getMonth_deposit() {
        return month_deposit;
    }

    public void setMonth_deposit(String month_deposit) {
        this.month_deposit = month_deposit;
    }

    public String getTotaldift() {
        return totaldift;
    }

    public void setTotaldift(String totaldift) {
        this.totaldift = totaldift;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWx_amt() {
        return wx_amt;
    }

    public void setWx_amt(String wx_amt) {
        this.wx_amt = wx_amt;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getXjdift() {
        return xjdift;
    }

    public void setXjdift(String xjdift) {
        this.xjdift = xjdift;
    }

    public String getYlzxdift() {
        return ylzxdift;
    }

    public void setYlzxdift(String ylzxdift) {
        this.ylzxdift = ylzxdift;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getUnionpay_amt() {
        return unionpay_amt;
    }

    public void setUnionpay_amt(String unionpay_amt) {
        this.unionpay_amt = unionpay_amt;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getHand_in_cash() {
        return hand_in_cash;
    }

    public void setHand_in_cash(String hand_in_cash) {
        this.hand_in_cash = hand_in_cash;
    }

    public String getZfbdift() {
        return zfbdift;
    }

    public void setZfbdift(String zfbdift) {
        this.zfbdift = zfbdift;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZfb() {
        return zfb;
    }

    public void setZfb(String zfb) {
        this.zfb = zfb;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPosdift() {
        return posdift;
    }

    public void setPosdift(String posdift) {
        this.posdift = posdift;
    }

    public String getGb_date() {
        return gb_date;
    }

    public void setGb_date(String gb_date) {
        this.gb_date = gb_date;
    }

    public String getYlzx() {
        return ylzx;
    }

    public void setYlzx(String ylzx) {
        this.ylzx = ylzx;
    }

    public String getPos_amt() {
        return pos_amt;
    }

    public void setPos_amt(String pos_amt) {
        this.pos_amt = pos_amt;
    }

    public String getAlipay_amt() {
        return alipay_amt;
    }

    public void setAlipay_amt(String alipay_amt) {
        this.alipay_amt = alipay_amt;
    }

    public String getCash_amt() {
        return cash_amt;
    }

    public void setCash_amt(String cash_amt) {
        this.cash_amt = cash_amt;
    }
}
