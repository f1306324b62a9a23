// Stand-in for the Landi cash box's drawer service interface (com.landicorp.financekit.cashbox
// AIDL). Only the in-process stand-in drawer that CashBoxBinder hands out is reachable.
package com.landicorp.financekit.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICashBox extends IInterface {

    void openBox() throws RemoteException;

    abstract class Stub extends Binder implements ICashBox {
        private static final String DESCRIPTOR = "com.landicorp.financekit.cashbox.ICashBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null in this stub, unlike generated AIDL code, which
         * wraps it in a proxy.
         */
        public static ICashBox asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ICashBox ? (ICashBox) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
