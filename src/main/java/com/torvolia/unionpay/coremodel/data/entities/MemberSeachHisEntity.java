/*
 * A Serializable type with no fields or methods of its own.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;

public class MemberSeachHisEntity implements Serializable {
}
