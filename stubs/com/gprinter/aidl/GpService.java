// Stand-in for the Gprinter print service interface (com.gprinter.aidl.GpService AIDL). Only the
// in-process stand-in service (com.gprinter.service.GpPrintService) is reachable.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    int openPort(int printerId, int portType, String deviceName, int portNumber) throws RemoteException;

    void isUserExperience(boolean userExperience) throws RemoteException;

    int sendEscCommand(int printerId, String base64) throws RemoteException;

    int sendLabelCommand(int printerId, String base64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null in this stub, unlike generated AIDL code, which
         * wraps it in a proxy.
         */
        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof GpService ? (GpService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
