/*
 * Moves raw bytes over USB bulk transfers using the connection and endpoints held by
 * UsbConnectionHolder, re-reading them from the holder on every call, and keeps vendor and product
 * IDs in static fields. receiveData and sendData are static synchronized, so a send and a receive
 * never overlap. When the needed connection or endpoint is missing, each returns a failure value
 * (null or -1) instead of throwing.
 */
package com.zenlevex.monitor;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

public class JniCallBack {

	private static JniCallBack instance = new JniCallBack();
	private static UsbDeviceConnection connection = null;
	private static UsbEndpoint outEndpoint = null;
	private static UsbEndpoint inEndpoint = null;

	private static int vendorId = 0;
	private static int productId = 0;
	
	public static JniCallBack getInstance() {
		return instance;
	}

	/**
	 * Zeroes the array in place; a null array throws NullPointerException.
	 */
	public static void clearBuffer(byte[] recvData) {
		for (int i = 0; i < recvData.length; i++) {
			recvData[i] = 0;
		}
	}
	
	public static int getidProduct() {
		return productId;
	}
	
	public static int getidVendor() {
		return vendorId;
	}

	/**
	 * Waits up to 100000 ms for one bulk read and returns a copy trimmed to the bytes actually
	 * read: asking for 64 and receiving 20 gives a 20-byte array. Null means no connection or
	 * endpoint, or a negative transfer result.
	 */
	public static synchronized byte[] receiveData(int inputRecvLength) {
		int timeout = 100000; // 100second
		byte[] recv;
		int recvLength = 0;
		recv = new byte[inputRecvLength];
		UsbConnectionHolder myApp;
		myApp = UsbConnectionHolder.getInstance();
		connection = myApp.getConnection();
		inEndpoint = myApp.getInEndpoint();
		if (connection == null || inEndpoint == null) {
			return null;
		}

		clearBuffer(recv);
		recvLength = connection.bulkTransfer(inEndpoint, recv, recv.length,
				timeout);
		if (recvLength < 0) {
			return null;
		}
		byte[] turnData = new byte[recvLength];
		System.arraycopy(recv, 0, turnData, 0, recvLength);
		return turnData;
	}

	public static synchronized int sendData(byte[] data, int sendLength) {
		int ret;
		int timeout = 100000; // 100second

		try {
			UsbConnectionHolder myApp = UsbConnectionHolder.getInstance();
			connection = myApp.getConnection();
			outEndpoint = myApp.getOutEndpoint();

			if (outEndpoint == null) {
				return -1;
			}
			ret = connection.bulkTransfer(outEndpoint, data, sendLength,
					timeout);
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}

		// A count of 0 is passed through; every negative result, or a caught exception, becomes
		// -1.
		if (ret >= 0) {
			return ret;
		}
		return -1;
	}
	
	/**
	 * An instance method writing a static field, so the change is seen by getidVendor on every
	 * caller.
	 */
	public void setVendorId(int vId) {
		vendorId = vId;
	}
	
	public void setProductId(int pId) {
		productId = pId;
	}
}
