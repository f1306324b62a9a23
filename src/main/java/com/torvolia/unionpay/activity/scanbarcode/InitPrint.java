/*
 * Holds one shared InitPrint, created on the first getInstance call under a lock on the class.
 * getPrinter creates its UsbPrinter on the first call, and later calls return that same printer
 * object.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import cn.wintec.wtandroidjar.UsbPrinter;

/**
 * 单列模式对打印机的初始化
 */
public class InitPrint {

    private static InitPrint initPrint;
    public UsbPrinter printer = null;

    //java单例模式中的双重判断，类一致性判断
    public static InitPrint getInstance() {
        if (initPrint == null) {
            synchronized (InitPrint.class) {
                if (initPrint == null) {
                    initPrint = new InitPrint();
                }
            }
        }
        return initPrint;
    }


    public UsbPrinter getPrinter() {
        if (printer == null) {
            //传入厂商id与型号id
            printer = new UsbPrinter(1046, 30016);
        }
        return printer;
    }
}
