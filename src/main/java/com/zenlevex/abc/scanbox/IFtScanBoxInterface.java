/*
 * Declares the scan-box calls: version lookup, QR check, two dealEx overloads (one takes a
 * callback) and queryEx.
 */
package com.zenlevex.abc.scanbox;

public interface IFtScanBoxInterface {
	
	String getVersion();
	
	ScanBoxResult hasQRCode();
	
	ScanBoxResult dealEx(int index, double amount);
	
	ScanBoxResult dealEx(int index, double amount, ScanBoxCallback callback);

	ScanBoxResult queryEx(String userName);

}
