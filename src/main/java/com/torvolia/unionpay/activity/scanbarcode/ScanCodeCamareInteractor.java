/*
 * Interactor contract with paired calls to open and close the camera.
 */
package com.torvolia.unionpay.activity.scanbarcode;

public interface ScanCodeCamareInteractor {

    void openCamare();

    void closeCamare();
}
