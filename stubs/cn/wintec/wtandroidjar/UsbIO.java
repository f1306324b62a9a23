// Stand-in for the Wintec cashier's USB bus switch (cn.wintec.wtandroidjar.UsbIO). The stand-in
// machine has no switchable USB bus, so there is nothing to change.
package cn.wintec.wtandroidjar;

public class UsbIO {

    public static void modifyUSBBusMode() {
    }
}
