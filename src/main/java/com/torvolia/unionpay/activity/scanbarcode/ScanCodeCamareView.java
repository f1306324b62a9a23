/*
 * View contract with one callback that returns a result string.
 */
package com.torvolia.unionpay.activity.scanbarcode;

public interface ScanCodeCamareView {

    void returnResult(String value);
}
