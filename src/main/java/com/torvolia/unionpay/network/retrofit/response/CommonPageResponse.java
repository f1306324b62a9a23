/*
 * Generic result page read from a list response; with no setters, count stays 0 and list null
 * unless filled during parsing.
 */
package com.torvolia.unionpay.network.retrofit.response;

import java.util.List;

/**
 * One page of a list answer: count is the total over all pages.
 */
public class CommonPageResponse<T> {
    private int count;
    private List<T> list;

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }
}
