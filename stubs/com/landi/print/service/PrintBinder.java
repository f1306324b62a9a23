// Stand-in for the Landi cash box's print-service binder (com.landi.print.service.PrintBinder).
// The cash box's printer is built in: binding hands the connection, on the main thread, a printer
// that appends each job's ESC/POS bytes to printer.log in the app's files folder.
package com.landi.print.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrintBinder {

    public static boolean bindEscPrintService(Context context, Intent intent, ServiceConnection connection, int flags) {
        final File log = new File(context.getApplicationContext().getFilesDir(), "printer.log");
        final EscPrinter.Stub printer = new EscPrinter.Stub() {
            @Override
            public void print(byte[] data) {
                try (FileOutputStream out = new FileOutputStream(log, true)) {
                    out.write(data);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        final ComponentName name = new ComponentName("com.landi.print.service", EscPrinter.class.getName());
        new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(name, printer));
        return true;
    }
}
