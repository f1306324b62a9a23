/*
 * Wraps a single CgtCustInfo under a custInfo property; the getter returns it as set.
 */
package com.torvolia.unionpay.bean;

public class CustBindInfo {
    private CgtCustInfo custInfo;

    public CgtCustInfo getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(CgtCustInfo custInfo) {
        this.custInfo = custInfo;
    }
}
