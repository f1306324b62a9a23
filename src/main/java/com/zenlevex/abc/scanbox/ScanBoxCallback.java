/*
 * The only channel this enum offers, and it carries no data.
 */
package com.zenlevex.abc.scanbox;

/**
 * Pay channel passed to dealEx. FT_CONSUME is a plain purchase.
 */
public enum ScanBoxCallback {
	FT_CONSUME
}
