/*
 * Wraps any object as the single pojo field of a request body; code can only set it.
 */
package com.torvolia.unionpay.network.retrofit.request;

/**
 * Request body of the form {"pojo": ...}.
 */
public class PojoParams {
    private Object pojo;

    public void setPojo(Object pojo) {
        this.pojo = pojo;
    }
}
