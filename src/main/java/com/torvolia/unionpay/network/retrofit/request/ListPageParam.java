/*
 * Generic holder for a paged list query: the page index, the page size and a condition object of
 * any type T held in equal. All three are plain get/set properties with no checks, so unset page
 * fields stay 0 and an unset condition stays null.
 */
package com.torvolia.unionpay.network.retrofit.request;

/**
 * Paged query: page number, page size and the conditions in equal. Sent as fastjson text, which
 * reads the getters.
 */
public class ListPageParam<T> {
    private int pageIndex;
    private int pageSize;
    private T equal;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getEqual() {
        return equal;
    }

    public void setEqual(T equal) {
        this.equal = equal;
    }
}
