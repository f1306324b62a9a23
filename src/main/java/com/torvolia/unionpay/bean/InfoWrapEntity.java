/*
 * Read-only wrapper. The caller's generic type fixes the item type of page, and both counts are 0
 * unless they are filled.
 */
package com.torvolia.unionpay.bean;

/**
 * A page of pushed information with this month's unread and total counts.
 */
public class InfoWrapEntity<T> {
    private PageList<T> page;
    private int monthNoRead;
    private int monthCount;

    public PageList<T> getPage() {
        return page;
    }

    public int getMonthNoRead() {
        return monthNoRead;
    }

    public int getMonthCount() {
        return monthCount;
    }
}
