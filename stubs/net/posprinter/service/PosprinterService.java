// Stand-in for the Zhongqi USB receipt printer service (net.posprinter.service.PosprinterService).
// Its binder connects to an attached USB device by name, appends what it writes to printer.log in
// the app's files folder, and answers a real-time status request (DLE EOT n) with 0x12, the status
// byte of a printer that is online with no error.
package net.posprinter.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class PosprinterService extends Service {
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static class PrinterBinder extends Binder implements IMyBinder {
        private final LinkedList<byte[]> readBuffer = new LinkedList<>();
        private File log;
        private boolean statusAsked;

        @Override
        public synchronized void ConnectUsbPort(Context context, String usbPath, TaskCallback callback) {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (usbPath == null || !manager.getDeviceList().containsKey(usbPath)) {
                callback.OnFailed();
                return;
            }
            log = new File(context.getApplicationContext().getFilesDir(), "printer.log");
            callback.OnSucceed();
        }

        @Override
        public void Write(byte[] data, TaskCallback callback) {
            if (write(data)) {
                callback.OnSucceed();
            } else {
                callback.OnFailed();
            }
        }

        @Override
        public void WriteSendData(TaskCallback callback, ProcessData processData) {
            for (byte[] data : processData.processDataBeforeSend()) {
                if (!write(data)) {
                    callback.OnFailed();
                    return;
                }
            }
            callback.OnSucceed();
        }

        @Override
        public synchronized void Acceptdatafromprinter(TaskCallback callback, int length) {
            if (!statusAsked) {
                callback.OnFailed();
                return;
            }
            statusAsked = false;
            readBuffer.add(new byte[]{0x12});
            callback.OnSucceed();
        }

        @Override
        public synchronized LinkedList<byte[]> ReadBuffer() {
            return readBuffer;
        }

        private synchronized boolean write(byte[] data) {
            if (log == null) {
                return false;
            }
            // Any three-byte write that starts with DLE EOT is taken as a status request, whatever
            // its third byte n, and none of it reaches printer.log. In ESC/POS, n chooses which
            // status a printer reports: printer, offline, error or paper sensor. Here the answer
            // never depends on n.
            if (data.length == 3 && data[0] == 0x10 && data[1] == 0x04) {
                statusAsked = true;
                return true;
            }
            try (FileOutputStream out = new FileOutputStream(log, true)) {
                out.write(data);
            } catch (IOException e) {
                return false;
            }
            return true;
        }
    }
}
