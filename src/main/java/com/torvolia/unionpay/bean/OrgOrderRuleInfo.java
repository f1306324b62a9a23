/*
 * Holds an organization's order rules as strings: minimum and threshold counts for normal and
 * multi orders, a total minimum and a normal-times value. Two predicates turn the minimum counts
 * into yes or no answers for whether a minimum applies.
 */
package com.torvolia.unionpay.bean;

public class OrgOrderRuleInfo {

    /**
     * normalTimes :
     * orgCode : class111
     * minTotalCount : 2
     * beginNormalCount : 5
     * minNormalCount : 1
     * beginMultiCount : 5
     * odrTimeRange : {"beginHour":"13","endHour":"18","type":"11"}
     * minMultiCount : 1
     */

    private String normalTimes;
    private String orgCode;
    private String beginMultiCount;//超过多少个品种自动拆单
    private String beginNormalCount;
    private String minMultiCount;//多批发最小购买品种数量
    private String minNormalCount;//普通最小购买品种数量
    private String minTotalCount;

    public String getMinTotalCount() {
        return minTotalCount;
    }

    public void setMinTotalCount(String minTotalCount) {
        this.minTotalCount = minTotalCount;
    }

    public String getBeginMultiCount() {
        return beginMultiCount;
    }

    public void setBeginMultiCount(String beginMultiCount) {
        this.beginMultiCount = beginMultiCount;
    }

    public String getBeginNormalCount() {
        return beginNormalCount;
    }

    public void setBeginNormalCount(String beginNormalCount) {
        this.beginNormalCount = beginNormalCount;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getMinMultiCount() {
        return minMultiCount;
    }

    public void setMinMultiCount(String minMultiCount) {
        this.minMultiCount = minMultiCount;
    }

    public String getMinNormalCount() {
        return minNormalCount;
    }

    /**
     * True for anything except the exact text "0": "1" gives true and "0" false, while null, ""
     * and "00" all give true, since the check is a plain string comparison with no parsing.
     */
    public boolean isNormalMust() {
        return !"0".equals(minNormalCount);
    }

    /**
     * Same test on minMultiCount: only the exact string "0" yields false.
     */
    public boolean isMultiMust() {
        return !"0".equals(minMultiCount);
    }

    public void setMinNormalCount(String minNormalCount) {
        this.minNormalCount = minNormalCount;
    }



    public String getNormalTimes() {
        return normalTimes;
    }

    public void setNormalTimes(String normalTimes) {
        this.normalTimes = normalTimes;
    }
}
