/*
 * Static helpers for a USB printer driven through the posprinter IMyBinder. A UsbDevice is first
 * recognised by its vendor and product id. Its device name is then handed to the binder to open
 * the port. connect and print forward the binder's TaskCallback result to the caller's
 * SucFailEvent. getPrinterState sends a status query, reads the reply and only logs it through
 * LogUtil.
 */
package com.torvolia.unionpay.util.zhongqi;

import android.hardware.usb.UsbDevice;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.TaskCallback;

public class ZQPrinterUtils {

    /**
     * 判断UsbDevice是不是中崎打印机
     */
    public static boolean isZQPrinter(UsbDevice usbDevice) {
        if (null == usbDevice) {
            return false;
        }
        boolean result = false;
        // A device without interfaces is rejected without looking at its ids; otherwise both ids
        // must match exactly.
        if (usbDevice.getInterfaceCount() > 0) {
            int productId = usbDevice.getProductId();
            int vendorId = usbDevice.getVendorId();
            if (productId == 1803 && vendorId == 1155) {
                return true;
            }
        }

        return result;
    }

    public static final String COMPONENT_NAME_CLASS = "net.posprinter.service.PosprinterService";

    /**
     * 连接打印机
     *
     * @param binder    ImyBinder
     * @param usbDevice USB设备
     * @param event     连接事件
     */
    public static void connect(IMyBinder binder, UsbDevice usbDevice, SucFailEvent event) {
        // A missing binder or device reports failure synchronously on the calling thread, so event
        // must be non-null here too.
        if (binder == null || usbDevice == null) {
            event.onFailed();
            return;
        }
        // getDeviceName returns the USB device path, which the binder uses to identify the port.
        String path = usbDevice.getDeviceName();
        // The port is opened with the application context from UnionPayApplication, not one
        // supplied by the caller.
        binder.ConnectUsbPort(UnionPayApplication.getApplicaContext(), path,
                new TaskCallback() {
                    @Override
                    public void OnSucceed() {
                        event.onSuccess();
                    }

                    @Override
                    public void OnFailed() {
                        event.onFailed();
                    }
                });
    }

    /**
     * 打印
     *
     * @param binder ImyBinder
     * @param event  打印事件
     */
    public static void print(IMyBinder binder, byte[] data, SucFailEvent event) {
        // Only the binder is checked; data is passed to Write unchanged.
        if (binder == null) {
            event.onFailed();
            return;
        }

        binder.Write(data,
                new TaskCallback() {
                    @Override
                    public void OnSucceed() {
                        event.onSuccess();
                    }

                    @Override
                    public void OnFailed() {
                        event.onFailed();
                    }
                }
        );
    }

    /**
     * 获取打印机状态
     */
    public static void getPrinterState(final IMyBinder binder, final SucFailEvent event) {
        // type becomes the last byte of the status command; it is effectively final so the lambda
        // below can read it.
        int type = 2;
        // WriteSendData sends the command list returned by the lambda. Its success callback then
        // asks the binder to accept data from the printer with argument 4 and logs the last buffer
        // entry.
        binder.WriteSendData(new TaskCallback() {
            @Override
            public void OnSucceed() {


                binder.Acceptdatafromprinter(new TaskCallback() {
                    @Override
                    public void OnSucceed() {
                        // ReadBuffer is checked for null before its last element is formatted with
                        // Arrays.toString.
                        if (null == binder.ReadBuffer()) {
                            LogUtil.error("打印机状态", "----null");
                        } else {
                            LogUtil.error("打印机状态", "----" + Arrays.toString(binder.ReadBuffer().getLast()));
                        }

                    }

                    @Override
                    public void OnFailed() {
                        LogUtil.error("打印机状态", "----11112");

                    }
                }, 4);
            }

            @Override
            public void OnFailed() {
                LogUtil.error("打印机状态", "----11111");
            }
        }, () -> {
            List<byte[]> command = new ArrayList<>();
            byte[] addata = new byte[3];
            addata[0] = (byte) 0x10;
            addata[1] = (byte) 0x04;
            addata[2] = (byte) type;
            command.add(addata);
            return command;
        });
    }


}
