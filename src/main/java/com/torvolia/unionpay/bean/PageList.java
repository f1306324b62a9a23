/*
 * Read-only page. list holds this page's items, and total and pages are 0 unless they are filled.
 */
package com.torvolia.unionpay.bean;

import java.util.List;

/**
 * One page of a server list.
 */
public class PageList<T> {
    private List<T> list;
    private int total;
    private int pages;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
