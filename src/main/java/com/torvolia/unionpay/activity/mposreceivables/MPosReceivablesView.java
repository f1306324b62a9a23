/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.torvolia.unionpay.activity.mposreceivables;

public interface MPosReceivablesView {
}
