/*
 * An eager singleton that shares the key's USB connection and its two endpoints across threads.
 * Each accessor locks the instance for its one field only, so the three values are set by separate
 * calls and are not updated as one step.
 */
package com.zenlevex.monitor;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

/**
 * Holds the key's USB connection and endpoints for JniCallBack.
 */
public class UsbConnectionHolder {

	private static UsbConnectionHolder instance = new UsbConnectionHolder();
	private UsbDeviceConnection connection;
	private UsbEndpoint inEndpoint;
	private UsbEndpoint outEndpoint;

	public static UsbConnectionHolder getInstance() {
		return instance;
	}

	public synchronized UsbDeviceConnection getConnection() {
		return connection;
	}

	public synchronized void setConnection(UsbDeviceConnection connection) {
		this.connection = connection;
	}

	public synchronized UsbEndpoint getInEndpoint() {
		return inEndpoint;
	}

	public synchronized void setInEndpoint(UsbEndpoint inEndpoint) {
		this.inEndpoint = inEndpoint;
	}

	public synchronized UsbEndpoint getOutEndpoint() {
		return outEndpoint;
	}

	public synchronized void setOutEndpoint(UsbEndpoint outEndpoint) {
		this.outEndpoint = outEndpoint;
	}
}
