package com.torvolia.unionpay.coremodel.data.entities;

/**
 * Declares no fields or methods, so an instance carries no data of its own.
 */
public class MemberSeachHisEntity {
}
