/*
 * Switches the cash-drawer GPIO by writing one character to a sysfs control file.
 */
package com.torvolia.unionpay.util;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 钱箱 GPIO 控制（SD 打印机机型）
 */
public class GpiopowerUtils {

    private static final String CASH_GPIO = "/sys/class/gpio_power/cash_switch";

    public static void CashSwitchCtl(boolean on) {
        try (FileOutputStream out = new FileOutputStream(CASH_GPIO)) {
            // Writes the single ASCII byte '1' to switch on or '0' to switch off; a missing file
            // or denied write is logged, not thrown.
            out.write(on ? '1' : '0');
        } catch (IOException e) {
            LogUtil.error("GpiopowerUtils", "CashSwitchCtl " + e.getMessage());
        }
    }
}
