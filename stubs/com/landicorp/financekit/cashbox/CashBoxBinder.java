// Stand-in for the Landi cash box's drawer binder (com.landicorp.financekit.cashbox.CashBoxBinder).
// Binding hands the connection, on the main thread, a drawer that appends a line to cashbox.log in
// the app's files folder each time it opens; after unbinding, the drawer answers as a dead service.
package com.landicorp.financekit.cashbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CashBoxBinder {
    private static final Map<ServiceConnection, CashBox> bound = new HashMap<>();

    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        final CashBox box = new CashBox(new File(context.getApplicationContext().getFilesDir(), "cashbox.log"));
        synchronized (bound) {
            bound.put(connection, box);
        }
        final ComponentName name = new ComponentName("com.landicorp.financekit.cashbox", ICashBox.class.getName());
        new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(name, box));
        return true;
    }

    public static void unBindService(Context context, ServiceConnection connection) {
        CashBox box;
        synchronized (bound) {
            box = bound.remove(connection);
        }
        if (box != null) {
            box.unbound = true;
        }
    }

    private static class CashBox extends ICashBox.Stub {
        private final File log;
        private volatile boolean unbound;

        CashBox(File log) {
            this.log = log;
        }

        @Override
        public void openBox() throws RemoteException {
            if (unbound) {
                throw new DeadObjectException();
            }
            try (FileOutputStream out = new FileOutputStream(log, true)) {
                out.write(("open " + System.currentTimeMillis() + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
