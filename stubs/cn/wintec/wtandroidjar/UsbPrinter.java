// Stand-in for the Wintec built-in USB receipt printer (cn.wintec.wtandroidjar.UsbPrinter). It is
// ready when a USB device with its vendor and product id is attached; what it is given to print is
// appended to printer.log in the app's files folder.
package cn.wintec.wtandroidjar;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UsbPrinter {
    private final int vendorId;
    private final int productId;

    public UsbPrinter(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }

    public boolean PRN_Init() {
        UsbManager manager = (UsbManager) app().getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                return true;
            }
        }
        return false;
    }

    public boolean PRN_GetPaperStatus() {
        return true;
    }

    public void PRN_EnableBoldFont(int enable) {
        write(new byte[]{0x1B, 0x45, (byte) enable});
    }

    public void PRN_Print(String text, String charset, boolean lineFeed) {
        try {
            write(text.getBytes(charset));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        if (lineFeed) {
            write(new byte[]{0x0A});
        }
    }

    // ESC p: a pulse on drawer pin 2 opens the cash drawer wired to the printer
    public void PRN_OpenDrw() {
        write(new byte[]{0x1B, 0x70, 0x00, 0x40, 0x50});
    }

    private static Application app() {
        return ActivityThread.currentApplication();
    }

    private static void write(byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), "printer.log"), true)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
