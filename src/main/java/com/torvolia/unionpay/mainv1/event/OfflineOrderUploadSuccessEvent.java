/*
 * Signals a successful offline order upload and carries no data.
 */
package com.torvolia.unionpay.mainv1.event;

public class OfflineOrderUploadSuccessEvent{
    public OfflineOrderUploadSuccessEvent() {
    }
}
