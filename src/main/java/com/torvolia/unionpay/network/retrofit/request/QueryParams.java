/*
 * Generic holder for one value of type T, kept in equal.
 */
package com.torvolia.unionpay.network.retrofit.request;

/**
 * 设置查询条件
 */
public class QueryParams<T> {
    private T equal;

    public T getEqual() {
        return equal;
    }

    public void setEqual(T equal) {
        this.equal = equal;
    }
}
