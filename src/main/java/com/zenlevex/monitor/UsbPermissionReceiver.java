/*
 * Handles two broadcasts, the answer to the key's permission request and a device detach, and
 * ignores any other action.
 */
package com.zenlevex.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

/**
 * A granted permission connects the key and records its ids for JniCallBack. When that key is
 * detached, the connection is cleared, the poll may ask again, and the service says so.
 */
public class UsbPermissionReceiver extends BroadcastReceiver {

	/**
	 * Must equal the action of the intent the permission request was sent with, or the answer
	 * never matches here.
	 */
	private static final String ACTION_USB_PERMISSION = "com.android.example.FT_USB_3000GM_PERMISSION";
	private final MonitorService service;

	public UsbPermissionReceiver(MonitorService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both broadcasts carry the device in EXTRA_DEVICE, and when it is missing the device is
		// null and nothing happens.
		UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
			if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
					&& service.setDevice(device) == 0) {
				JniCallBack.getInstance().setVendorId(device.getVendorId());
				JniCallBack.getInstance().setProductId(device.getProductId());
			}
		} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
			// Only the key whose ids were recorded counts, and other detached devices are ignored.
			if (device != null && device.getVendorId() == JniCallBack.getidVendor()
					&& device.getProductId() == JniCallBack.getidProduct()) {
				service.clearup();
				service.Noinsert = false;
				service.showDialog();
			}
		}
	}
}
