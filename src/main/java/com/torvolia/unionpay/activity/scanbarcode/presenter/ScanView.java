/*
 * Single callback through which keyboard and Bluetooth scan results reach the screen.
 */
package com.torvolia.unionpay.activity.scanbarcode.presenter;

public interface ScanView {
    /*扫描到数据的回调*/
    void scanCode(String code);
}
