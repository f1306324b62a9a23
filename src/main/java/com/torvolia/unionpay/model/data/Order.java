/*
 * A three-way choice of sort direction, including switching sorting off.
 */
package com.torvolia.unionpay.model.data;

public enum Order {

    /**
     *  由小到大
     */
    ASC,

    /**
     * 由大到小
     */
    DESC,

    /**
     * 无排序
     */
    NONE
}
