/*
 * A plain holder filled through setters. A new instance has retval 0, which reads as success until
 * set, and null strings. orderNO, merchantID, submerchantID, bankLiushui, cardNum and paytime have
 * setters but no getters in this class.
 */
package com.zenlevex.abc.scanbox;

/**
 * Result of a scan-box call. retval 0 means success.
 */
public class ScanBoxResult {

	private int retval;
	private String reserved;
	private String orderNO;
	private String merchantID;
	private String submerchantID;
	private String bankLiushui;
	private String cardNum;
	private String paytime;
	private String payway;

	public int getRetval() {
		return retval;
	}

	public void setRetval(int retval) {
		this.retval = retval;
	}

	public String getReserved() {
		return reserved;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public void setSubmerchantID(String submerchantID) {
		this.submerchantID = submerchantID;
	}

	public void setBankLiushui(String bankLiushui) {
		this.bankLiushui = bankLiushui;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getPayway() {
		return payway;
	}

	public void setPayway(String payway) {
		this.payway = payway;
	}
}
