/*
 * Android service that loads two native libraries, watches for a USB device with vendor 2414 and
 * one of two product IDs, and wires that device into the shared UsbConnectionHolder. onCreate
 * loads the libraries, registers mUsbReceiver for the permission action and device detach, and
 * starts UsbPollTask on its own thread. findUSBToken requests permission, setDevice picks the
 * endpoints and opens the connection that JniCallBack later reads, and clearup empties the
 * endpoints and IDs. myApp and callBack are assigned in onCreate, so setDevice and clearup need
 * onCreate to have run.
 */
package com.zenlevex.monitor;

import java.util.HashMap;
import java.util.Iterator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

@SuppressLint("SdCardPath")
public class MonitorService extends Service {

	private static Context g_context;
	private static final String ACTION_USB_PERMISSION = "com.android.example.FT_USB_3000GM_PERMISSION";
	private static final String TAG3000 = "OTG";

	private static PendingIntent mPermissionIntent;
	private static UsbManager mUsbManager;
	private static AlertDialog aDialog;

	private static AlertDialog.Builder dialog;
	/**
	 * Stored by setDevice so the failed-claim path can release the same interface.
	 */
	UsbInterface intf = null;

	private static final int k3kGMProductID = 0x0683;   // 1667
	private static final int k3kGMARProductID = 0x0811; // 2065
	private static final int kMyVendorID = 2414;
	/**
	 * Set once a permission request is sent so later scans don't ask again; findUSBToken never
	 * clears it.
	 */
	boolean Noinsert = false;
	static int VendorId, ProductId;
	UsbConnectionHolder myApp = null;
	JniCallBack callBack;
	
	private final BroadcastReceiver mUsbReceiver = new UsbPermissionReceiver(
			this);

	/**
	 * Loads the driver library first, pauses one second, then loads the system library.
	 * System.load needs absolute paths and throws UnsatisfiedLinkError if a file can't be loaded.
	 * An interrupt during the pause is printed and loading goes on.
	 */
	private void ensureLinkedAndInitialized(String systemPath, String driverPath) {
		System.load(driverPath);

		try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        	ignored.printStackTrace();
        }

		System.load(systemPath);

	}

	/**
	 * With null endpoints, JniCallBack.receiveData returns null and sendData returns -1. The
	 * connection stays in the holder.
	 */
	public void clearup() {
		myApp.setInEndpoint(null);
		myApp.setOutEndpoint(null);
		callBack.setVendorId(0);
		callBack.setProductId(0);
	}


	/**
	 * Stops at the first device matching vendor 2414 with product 0x0683 or 0x0811. The permission
	 * answer arrives as an ACTION_USB_PERMISSION broadcast to mUsbReceiver.
	 */
	public void findUSBToken() {
		HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
		UsbDevice device;
		while (deviceIterator.hasNext()) {
			device = deviceIterator.next();

			if ((device.getVendorId() == kMyVendorID)
					&& ((device.getProductId() == k3kGMARProductID) || (device
							.getProductId() == k3kGMProductID))) {
				if (!Noinsert) {
					Noinsert = true;
					mUsbManager.requestPermission(device, mPermissionIntent);
				}
				break;
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		String systemPath = "/data/data/" + getPackageName()
				+ "/lib/libShuttleSDMgr.so";
		String driverPath = "/data/data/" + getPackageName()
				+ "/lib/libes_3000gm.so";

		ensureLinkedAndInitialized(systemPath, driverPath);
		
		myApp =  UsbConnectionHolder.getInstance();
		callBack = JniCallBack.getInstance();

		g_context = this;
		mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		// This intent's action is the one the receiver registered below listens for, which routes
		// the permission result back to this service.
		mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(
				ACTION_USB_PERMISSION), 0);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_USB_PERMISSION);
		intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		registerReceiver(mUsbReceiver, intentFilter);

		new Thread(new UsbPollTask(this)).start();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mUsbReceiver);
	}

	/**
	 * Returns 0 for a null device or success and 1 for failure, so 0 alone doesn't prove a device
	 * was opened. Only single-interface devices are accepted.
	 */
	public int setDevice(UsbDevice device) {
		UsbDeviceConnection con;
		if (device == null) {
			return 0;
		}
		if (device.getInterfaceCount() == 1) {
			intf = device.getInterface(0);
		} else {
			return 1;
		}
		// Interrupt and bulk endpoints are sorted the same way: IN endpoints go to the holder's in
		// slot and all others to the out slot. A later endpoint of the same direction overwrites
		// an earlier one.
		for (int epNum = 0; epNum < intf.getEndpointCount(); epNum++) {
			if (intf.getEndpoint(epNum).getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
				if (intf.getEndpoint(epNum).getDirection() == UsbConstants.USB_DIR_IN) {
					myApp.setInEndpoint(intf.getEndpoint(epNum));

				} else {
					myApp.setOutEndpoint(intf.getEndpoint(epNum));
				}
			} else if (intf.getEndpoint(epNum).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
				if (intf.getEndpoint(epNum).getDirection() == UsbConstants.USB_DIR_IN) {
					myApp.setInEndpoint(intf.getEndpoint(epNum));

				} else {
					myApp.setOutEndpoint(intf.getEndpoint(epNum));
				}
			}

		}
		Log.i(TAG3000, "End");

		con = mUsbManager.openDevice(device);
		// claimInterface with force set detaches any kernel driver. If opening or claiming fails,
		// the holder's connection is set to null and the interface is released.
		if (con == null || (!con.claimInterface(intf, true))) {
			myApp.setConnection(null);
			if (con != null) {
				con.releaseInterface(intf);
			}
			return 1;
		}
		// JniCallBack reads this connection again on each transfer.
		myApp.setConnection(con);

		return 0;
	}

	/**
	 * A service has no activity window, so the dialog gets the system-alert window type to appear
	 * at all.
	 */
	public void showDialog() {
		dialog = new AlertDialog.Builder(MonitorService.this).setTitle("消息提示")
				.setMessage("锁已被移除"); 

		aDialog = dialog.create();
		aDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		aDialog.show();
	}

}
