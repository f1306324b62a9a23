/*
 * Carries one order's summary as four strings: a timestamp, the product detail list, the amount
 * and the total product count. It is Serializable, so the fields go through Java serialization as
 * they are, and every accessor passes values through unchanged, with no parsing or defaults.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

public class PostOrderProductInfo implements Serializable {

    private String timeStamp;//时间戳
    private String prodListInfo; //商品详情列表
    private String total; //金额
    private String prodNum; //商品总数量

    public PostOrderProductInfo(String timeStamp, String prodListInfo, String total, String prodNum) {
        this.timeStamp = timeStamp;
        this.prodListInfo = prodListInfo;
        this.total = total;
        this.prodNum = prodNum;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getProdListInfo() {
        return prodListInfo;
    }

    public void setProdListInfo(String prodListInfo) {
        this.prodListInfo = prodListInfo;
    }

    public String getProdNum() {
        return prodNum;
    }

    public void setProdNum(String prodNum) {
        this.prodNum = prodNum;
    }

    /**
     * Leaves all four fields null, unlike the four-argument constructor.
     */
    public PostOrderProductInfo() {

    }


}
