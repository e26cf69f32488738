/*
 * Stand-in for the interface of the vendor's device-health system service, registered as "sdhms"
 * with the service manager only in the firmware of the vendor's own devices. It is shaped as an
 * AIDL interface: Stub.asInterface(IBinder) gives a proxy that sends each call through
 * IBinder.transact, so it would reach the service where one is registered. The interface
 * descriptor and the transaction codes (in declaration order) are this stand-in's own; the
 * service's are not visible from this tree. Where no service is registered,
 * ServiceManager.getService("sdhms") returns null and nothing here is reached. Only the members the
 * app calls are here.
 */
package com.sec.android.sdhms;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISamsungDeviceHealthManager extends IInterface {
    /**
     * Throttling information of the running game; the app reads the clocks "Cpu0Clk" and
     * "Gpu0Clk".
     */
    Bundle getGameSiopInfo() throws RemoteException;

    /**
     * Tells the service that the game SDK holds (true) or gave back (false) the frequency control.
     * The token identifies the caller.
     */
    void updateGameSdkOperation(boolean operation, IBinder token) throws RemoteException;

    /**
     * A reading of the given kind (0 = CPU load, 4 = GPU load) in tenths of a percent, or -999 when
     * there is none.
     */
    int getSsrmStatus(int type) throws RemoteException;

    final class Stub {
        public static final String DESCRIPTOR = "com.sec.android.sdhms.ISamsungDeviceHealthManager";

        public static final int TRANSACTION_getGameSiopInfo        = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_updateGameSdkOperation = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_getSsrmStatus          = IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * A proxy to the service behind the binder.
         */
        public static ISamsungDeviceHealthManager asInterface(IBinder binder) {
            return new Proxy(binder);
        }

        private static final class Proxy implements ISamsungDeviceHealthManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle getGameSiopInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getGameSiopInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateGameSdkOperation(boolean operation, IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(operation ? 1 : 0);
                    data.writeStrongBinder(token);
                    remote.transact(TRANSACTION_updateGameSdkOperation, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getSsrmStatus(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_getSsrmStatus, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
