// Stand-in for the Gprinter print service (com.gprinter.service.GpPrintService). A printer port
// must be opened on an attached USB device before jobs are taken; each job (ESC/POS or TSPL bytes,
// sent as Base64) is appended to printer.log in the app's files folder.
package com.gprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GpPrintService extends Service {
    private final Map<Integer, String> openPorts = new HashMap<>();

    private final GpService.Stub binder = new GpService.Stub() {
        // Only attached USB device names open a port in this stub, and portType and portNumber are
        // ignored, unlike Gprinter's service, which also opens Bluetooth and network ports.
        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
            if (deviceName == null || !manager.getDeviceList().containsKey(deviceName)) {
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            synchronized (openPorts) {
                openPorts.put(printerId, deviceName);
            }
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void isUserExperience(boolean userExperience) {
        }

        @Override
        public int sendEscCommand(int printerId, String base64) {
            return send(printerId, base64);
        }

        @Override
        public int sendLabelCommand(int printerId, String base64) {
            return send(printerId, base64);
        }
    };

    private int send(int printerId, String base64) {
        synchronized (openPorts) {
            if (!openPorts.containsKey(printerId)) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), "printer.log"), true)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            return GpCom.ERROR_CODE.FAILED.ordinal();
        }
        return GpCom.ERROR_CODE.SUCCESS.ordinal();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
