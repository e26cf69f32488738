package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder side of the statistics interface that the service returns from onBind. A client in
 * another process writes the interface token DESCRIPTOR, then the arguments, and calls transact with
 * the method's code; the reply holds "no exception", then the result. Every index argument is an
 * int.
 */
public abstract class DataTransferStub
    extends Binder
    implements IInterface
{
    public static final String DESCRIPTOR = "app.core.DataTransferStub";

    // One code per method, in this order.
    public static final int TRANSACTION_start           = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_stop            = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_getState        = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getCount        = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_getTimestamp    = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_getTime         = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_getGpuLoad      = IBinder.FIRST_CALL_TRANSACTION + 6;
    public static final int TRANSACTION_getCpuFreq      = IBinder.FIRST_CALL_TRANSACTION + 7;
    public static final int TRANSACTION_getTemp         = IBinder.FIRST_CALL_TRANSACTION + 8;
    public static final int TRANSACTION_getClock        = IBinder.FIRST_CALL_TRANSACTION + 9;
    public static final int TRANSACTION_getMemory       = IBinder.FIRST_CALL_TRANSACTION + 10;
    public static final int TRANSACTION_getFps          = IBinder.FIRST_CALL_TRANSACTION + 11;
    public static final int TRANSACTION_getBatteryLevel = IBinder.FIRST_CALL_TRANSACTION + 12;
    public static final int TRANSACTION_getPower        = IBinder.FIRST_CALL_TRANSACTION + 13;
    public static final int TRANSACTION_getLoad         = IBinder.FIRST_CALL_TRANSACTION + 14;
    public static final int TRANSACTION_getUsage        = IBinder.FIRST_CALL_TRANSACTION + 15;
    public static final int TRANSACTION_getStatus       = IBinder.FIRST_CALL_TRANSACTION + 16;
    public static final int TRANSACTION_getThreads      = IBinder.FIRST_CALL_TRANSACTION + 17;
    public static final int TRANSACTION_getLimit        = IBinder.FIRST_CALL_TRANSACTION + 18;
    public static final int TRANSACTION_getRatio        = IBinder.FIRST_CALL_TRANSACTION + 19;
    public static final int TRANSACTION_getLabel        = IBinder.FIRST_CALL_TRANSACTION + 20;

    public DataTransferStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void start();

    public abstract void stop();

    public abstract int getState();

    public abstract int getCount();

    public abstract long getTimestamp();

    public abstract long getTime(int index);

    public abstract long getGpuLoad(int index);

    public abstract int getCpuFreq(int index);

    public abstract int getTemp(int index);

    public abstract int getClock(int index);

    public abstract int getMemory(int index);

    public abstract int getFps(int index);

    public abstract int getBatteryLevel(int index);

    public abstract int getPower(int index);

    public abstract int getLoad(int index);

    public abstract int getUsage(int index);

    public abstract int getStatus(int index);

    public abstract int getThreads(int index);

    public abstract int getLimit(int index);

    public abstract float getRatio(int index);

    public abstract String getLabel(int index);

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Runs on a binder thread for a call from another process. Codes outside this interface go to
     * Binder, which answers the descriptor query and the framework's own codes.
     */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        if (code < TRANSACTION_start || code > TRANSACTION_getLabel) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_start: {
                start();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_stop: {
                stop();
                reply.writeNoException();
                break;
            }
            case TRANSACTION_getState: {
                int result = getState();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getCount: {
                int result = getCount();
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getTimestamp: {
                long result = getTimestamp();
                reply.writeNoException();
                reply.writeLong(result);
                break;
            }
            case TRANSACTION_getTime: {
                long result = getTime(data.readInt());
                reply.writeNoException();
                reply.writeLong(result);
                break;
            }
            case TRANSACTION_getGpuLoad: {
                long result = getGpuLoad(data.readInt());
                reply.writeNoException();
                reply.writeLong(result);
                break;
            }
            case TRANSACTION_getCpuFreq: {
                int result = getCpuFreq(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getTemp: {
                int result = getTemp(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getClock: {
                int result = getClock(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getMemory: {
                int result = getMemory(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getFps: {
                int result = getFps(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getBatteryLevel: {
                int result = getBatteryLevel(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getPower: {
                int result = getPower(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getLoad: {
                int result = getLoad(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getUsage: {
                int result = getUsage(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getStatus: {
                int result = getStatus(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getThreads: {
                int result = getThreads(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getLimit: {
                int result = getLimit(data.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case TRANSACTION_getRatio: {
                float result = getRatio(data.readInt());
                reply.writeNoException();
                reply.writeFloat(result);
                break;
            }
            case TRANSACTION_getLabel: {
                String result = getLabel(data.readInt());
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
        }
        return true;
    }
}
