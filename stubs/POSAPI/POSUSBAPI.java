// Stand-in for the POSSDK USB printer port (POSAPI.POSUSBAPI): what is written to it is appended
// to printer.log in the app's files folder.
package POSAPI;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class POSUSBAPI implements POSInterfaceAPI {
    private final File log;

    public POSUSBAPI(Context context) {
        log = new File(context.getApplicationContext().getFilesDir(), "printer.log");
    }

    @Override
    public int write(byte[] data, int length) {
        try (FileOutputStream out = new FileOutputStream(log, true)) {
            out.write(data, 0, length);
        } catch (IOException e) {
            return -1;
        }
        return length;
    }
}
