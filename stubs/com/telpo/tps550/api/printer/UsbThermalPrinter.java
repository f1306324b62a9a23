// Stand-in for the Telpo TPS650P built-in thermal printer (com.telpo.tps550.api.printer
// .UsbThermalPrinter). The printer is one device: opening it again throws
// DeviceAlreadyOpenException. Printed text is appended to printer.log (GBK) in the app's files
// folder; the layout settings change nothing in the log.
package com.telpo.tps550.api.printer;

import android.content.Context;

import com.telpo.tps550.api.DeviceAlreadyOpenException;
import com.telpo.tps550.api.TelpoException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class UsbThermalPrinter {
    private static boolean open;
    private final File log;
    private final StringBuilder text = new StringBuilder();

    public UsbThermalPrinter(Context context) {
        log = new File(context.getApplicationContext().getFilesDir(), "printer.log");
    }

    public void start(int mode) throws TelpoException {
        synchronized (UsbThermalPrinter.class) {
            if (open) {
                throw new DeviceAlreadyOpenException();
            }
            open = true;
        }
    }

    public void reset() {
        text.setLength(0);
    }

    public void setAlgin(int align) {
    }

    public void setLeftIndent(int indent) {
    }

    public void setLineSpace(int space) {
    }

    public void setBold(boolean bold) {
    }

    public void setTextSize(int size) {
    }

    public void setGray(int gray) {
    }

    public void addString(String content) {
        text.append(content).append('\n');
    }

    public void printString() {
        write(text.toString());
        text.setLength(0);
    }

    /**
     * One newline is written whatever lines is, where the real printer feeds that many lines of
     * paper.
     */
    public void walkPaper(int lines) {
        write("\n");
    }

    private void write(String content) {
        try (FileOutputStream out = new FileOutputStream(log, true)) {
            out.write(content.getBytes(Charset.forName("GBK")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
