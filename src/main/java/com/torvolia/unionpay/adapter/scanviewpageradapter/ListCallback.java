/*
 * Collection-style contract for adapters: indexed get, add, insert, bulk add, removal by value or
 * index, size and the backing list.
 */
package com.torvolia.unionpay.adapter.scanviewpageradapter;

import java.util.List;

public interface ListCallback<T> {

    T get(int index);

    void add(T data);

    void add(int index, T data);

    void addAll(List<T> data);

    void remove(T data);

    void remove(int index);

    int size();

    List<T> getData();
}
