/*
 * Finds a USB printer among the attached devices, takes the endpoints of its first interface, and
 * opens and claims a connection so raw bytes can be bulk-written to it. The constructor runs the
 * whole setup once, in order: enumeraterDevices picks the device and interface, assignEndpoint
 * sorts that interface's endpoints by type and direction, and openDevice opens and claims the
 * interface. isConnSuc is the gate they share: sendMessageToPoint writes only when it is true, and
 * getConnStaus reports it. No USB permission is requested here, so without an existing grant the
 * object stays unconnected.
 */
package com.torvolia.unionpay.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;

public class UsbPrinterUtil  {
    /**
     * 上下文对象
     */
    private Activity mActivity;


    /**
     * USB设备管理对象
     */
    private UsbManager usbManager;
    /**
     * 对应一个设备的多个接口。比如连接usb鼠标键盘，鼠标是一个接口，键盘是一个接口。
     * 这里只关注打印功能的接口。
     */
    private UsbInterface usbInterface;

    /**
     * 接口上的端点
     */
    private UsbEndpoint epBulkIn, epBulkOut,                    // 端点，批量数据通讯
            epIntEndpointIn, epIntEndpointOut, epControl; // 端点_中断 端点_CONTROL

    /**
     * 连接通道。相当于完成了和usb设备联网之前的一系列准备工作。如果要发送数据，相当于通过这个连接好的通道进行发送数据
     */
    private UsbDeviceConnection myDeviceConnection;

    /**
     * 对应一个设备的数据。比如一个usb鼠标（或键盘），这是一个设备；如果链接四个usb设备，则可以通过UsbDevice得到这四个设备
     */
    private UsbDevice myUsbDevice;

    /**
     * 连接是否成功
     */
    private boolean isConnSuc = false;

    /**
     * 构造函数
     *
     * @param activity 用于获取USB服务
     */
    public UsbPrinterUtil(Activity activity) {
        this.mActivity = activity;

        // Setup runs only here, so a printer plugged in after construction is not seen until a new
        // instance is created.
        initUsbManager();
    }

    /**
     * 初始化usb服务
     */
    private void initUsbManager() {
        usbManager = (UsbManager) mActivity.getSystemService(Context.USB_SERVICE);
        enumeraterDevices();
        assignEndpoint();
        openDevice();
    }

    /**
     * 寻找设备
     */

    private void enumeraterDevices() {
        HashMap<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = usbDeviceList.values().iterator();

        StringBuilder mDeviceListStr = new StringBuilder();

        // The SDK check sits in the loop condition, so below LOLLIPOP the loop never runs, no
        // device is chosen and no connection is made.
        while (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            mDeviceListStr.append(usbDevice.toString()).append("\n\n");
            LogUtil.error("enumeraterDevices",usbDevice.toString());

            // A device matches if it has at least one interface and its product name equals one of
            // the three strings, or its product id is 33054.
            if (usbDevice.getInterfaceCount() > 0
                    && (("USB Printing Support".equals(usbDevice.getProductName())) ||
                    ("BAR PRINTER".equals(usbDevice.getProductName()))  ||
                    ("Printer".equals(usbDevice.getProductName())) ||
                    (33054 == usbDevice.getProductId()))
            ) {
                LogUtil.error("getInterfaceCount",usbDevice.toString());
                myUsbDevice = usbDevice;
                //只使用第一个接口
                usbInterface = usbDevice.getInterface(0);
                // The first match wins, and HashMap value order is not defined, so with two
                // matching printers attached the chosen one is not fixed.
                break;
            }
        }
    }
    //提供给外部访问的获取
    public UsbDevice getUsbDevice()
    {
        return myUsbDevice;
    }
    /**
     * 分配端点，IN | OUT，即输入输出；可以理解为人的两只手。
     */
    private void assignEndpoint() {

        // With no interface found, every endpoint field stays null.
        if (null != usbInterface) {
            //循环遍历接口的所有端点
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
                // A later endpoint of the same type and direction overwrites an earlier one. For
                // example, with two bulk OUT endpoints the second ends up in epBulkOut, which is
                // the only endpoint sendMessageToPoint uses.
                switch (usbEndpoint.getType()) {
                    case UsbConstants.USB_ENDPOINT_XFER_BULK:// 如果是批量类型数据
                        if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            epBulkOut = usbEndpoint;// 批量数据输出(向usb写数据)-->俗称小票打印数据
                        } else {
                            epBulkIn = usbEndpoint;// 批量数据输入(从usb读数据 )-->俗称小票打印返回
                        }
                        break;

                    case UsbConstants.USB_ENDPOINT_XFER_INT: // 中断数据类型
                        if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                            epIntEndpointOut = usbEndpoint;// 中断数据输出端点
                        }
                        if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            epIntEndpointIn = usbEndpoint;// 中断数据输入端点
                        }
                        break;

                    case UsbConstants.USB_ENDPOINT_XFER_CONTROL:// 控制类型数据
                        epControl = usbEndpoint;
                        break;
                }
            }
        }
    }

    /**
     * 打开连接通道 建立连接
     */
    private void openDevice() {
        if (usbInterface != null) {
            UsbDeviceConnection conn = null;
            // Without a prior grant, conn stays null, the method returns below, and isConnSuc
            // stays false.
            if(usbManager.hasPermission(myUsbDevice))
            {
                conn = usbManager.openDevice(myUsbDevice);
            }

            if (conn == null) {
                return;
            }

            // 独占该接口
            boolean forceClaim = true;
            // Passing true asks Android to detach any kernel driver holding the interface so this
            // app can claim it.
            if(conn.claimInterface(usbInterface, forceClaim))
            {
                myDeviceConnection = conn;
                isConnSuc = true;
            }
            else
            {
                isConnSuc = false;
                LogUtil.error("openDevice","无法打开连接通道");
            }
        }
    }

    /**
     * 发送消息到端点
     *
     * @param Msg 要发送的数据
     */
    public void sendMessageToPoint(byte[] Msg) {

        // Nothing is sent while unconnected. The bulkTransfer result is not checked, so the caller
        // cannot tell a failed or partial write, and a null Msg throws on Msg.length.
        if (isConnSuc) {
            //传输超时时间2.5S
            myDeviceConnection.bulkTransfer(epBulkOut, Msg, Msg.length, 2500);
        }
    }


    /**
     * 返回是否能够操作打印机
     */
    public boolean getConnStaus()
    {
        return isConnSuc;
    }
    /**
     * 关闭资源
     */
    public void closeConn() {
        // Does nothing if no connection was ever claimed.
        if (myDeviceConnection != null) {
            myDeviceConnection.close();
        }
    }
}
