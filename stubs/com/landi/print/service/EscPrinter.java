// Stand-in for the Landi cash box's ESC/POS print service interface (com.landi.print.service
// AIDL). Only the in-process stand-in printer that PrintBinder hands out is reachable.
package com.landi.print.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface EscPrinter extends IInterface {

    void print(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements EscPrinter {
        private static final String DESCRIPTOR = "com.landi.print.service.EscPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null in this stub, unlike generated AIDL code, which
         * wraps it in a proxy.
         */
        public static EscPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof EscPrinter ? (EscPrinter) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
