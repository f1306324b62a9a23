package com.torvolia.unionpay.bean;

/**
 * Pay state of the shop's merchant account as the server lists it; no screen reads its fields yet.
 */
public class MerchantPayStateInfo {
}
