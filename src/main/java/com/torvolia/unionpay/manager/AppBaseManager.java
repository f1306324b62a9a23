/*
 * Contract for managers that can release the resources they hold.
 */
package com.torvolia.unionpay.manager;

public interface AppBaseManager {
    /**
     * 释放资源
     */
    void release();

}
