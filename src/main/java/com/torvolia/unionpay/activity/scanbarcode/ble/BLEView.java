package com.torvolia.unionpay.activity.scanbarcode.ble;

/**
 * bleConnState gets "0" once connected and "1" for state 4.
 */
public interface BLEView {
    /**
     * 蓝牙连接状态
     * @param conn
     */
    void bleConnState(String conn);

    /**
     * 蓝牙扫出来的码
     * @param code
     */
    void bleCode(String code);
}
