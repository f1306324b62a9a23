/*
 * Holds two summary counts as strings. Both getters return "0" when a value is null or empty.
 * toString prints the raw fields instead, so it can show null where a getter would give "0".
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.text.TextUtils;

/**
 * 会员充积分提成总和实体
 */
public class MemberPointsSummary {
    private String countuser;
    private String countintegral;

    public String getCountuser() {
        return TextUtils.isEmpty(countuser)?"0":countuser;
    }

    public void setCountuser(String countuser) {
        this.countuser = countuser;
    }

    public String getCountintegral() {
        return TextUtils.isEmpty(countintegral)?"0":countintegral;
    }

    public void setCountintegral(String countintegral) {
        this.countintegral = countintegral;
    }

    @Override
    public String toString() {
        return "MemberPointsSummary{" +
                "countuser='" + countuser + '\'' +
                ", countintegral='" + countintegral + '\'' +
                '}';
    }
}
