/*
 * A checked exception pairing its message with a public, mutable errorCode field.
 */
package com.zenlevex.abc.scanbox;

/**
 * errorCode becomes the retval of the ScanBoxResult.
 */
public class ScanBoxException extends Exception {

	public int errorCode;

	public ScanBoxException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
