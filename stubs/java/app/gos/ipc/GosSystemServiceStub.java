/*
 * Stand-in for the AIDL stub of the vendor's game-optimizing (GOS) system service interface
 * (IGosSystemService), as the app side holds it. asInterface gives a proxy that sends each call
 * through IBinder.transact, so it would reach the service where one is bound. The interface
 * descriptor and the transaction code are this stand-in's own; the service's are not visible from
 * this tree. Where the service is not installed, binding to it fails and nothing here is reached.
 */
package app.gos.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GosSystemServiceStub extends Binder implements IGosSystemService {
    public static final String DESCRIPTOR = "app.gos.ipc.IGosSystemService";

    public static final int TRANSACTION_setOption = IBinder.FIRST_CALL_TRANSACTION;

    public GosSystemServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object when the binder lives in this process, else a proxy.
     */
    public static IGosSystemService asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IGosSystemService) {
            return (IGosSystemService) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private static final class Proxy implements IGosSystemService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void setOption(String key, String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(key);
                data.writeString(value);
                remote.transact(TRANSACTION_setOption, data, reply, 0);
                reply.readException();
            }
            finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
