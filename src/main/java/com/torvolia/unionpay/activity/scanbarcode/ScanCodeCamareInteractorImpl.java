/*
 * Both camera operations have empty bodies, so calling either one has no effect.
 */
package com.torvolia.unionpay.activity.scanbarcode;

public class ScanCodeCamareInteractorImpl implements ScanCodeCamareInteractor {

    @Override
    public void openCamare() {
    }

    @Override
    public void closeCamare() {
    }
}
