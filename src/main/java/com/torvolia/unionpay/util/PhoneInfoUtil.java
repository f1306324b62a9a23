/*
 * Collects device and app facts (install UUID, OS, SDK level, model, app version, IPv4 address)
 * through a lazily created singleton that keeps the application context. Version lookups go
 * through getPackageInfo and fall back to an empty name or zero. The IP lookup falls back to an
 * empty string, so none of these getters throw in those cases.
 */
package com.torvolia.unionpay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.torvolia.unionpay.coremodel.util.Utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device and app facts sent in request headers and the device report.
 */
public class PhoneInfoUtil {
    private static PhoneInfoUtil instance;
    private final Context context;

    private PhoneInfoUtil(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to the
        // Activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static synchronized PhoneInfoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneInfoUtil(context);
        }
        return instance;
    }

    // 设备号：本机安装的 UUID
    public static String getDeviceId() {
        // Static and built from Utils.getContext, so it does not depend on getInstance having been
        // called; getImeiInfo returns this same value.
        return new DeviceUuidFactory(Utils.getContext()).getDeviceUuid().toString();
    }

    public String getImeiInfo() {
        return getDeviceId();
    }

    public String getOSName() {
        return "Android";
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, skipping IPv6
     * addresses. Returns an empty string when there is no such address or the lookup fails; the
     * catch also covers a null interface enumeration.
     */
    public String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            LogUtil.error("PhoneInfoUtil", "" + e);
        }
        return "";
    }
}
