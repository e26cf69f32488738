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
        // Each result is computed before replyWith writes "no exception", then the result.
        switch (code) {
            case TRANSACTION_start:           start(); reply.writeNoException(); break;
            case TRANSACTION_stop:            stop(); reply.writeNoException(); break;
            case TRANSACTION_getState:        replyWith(reply, getState()); break;
            case TRANSACTION_getCount:        replyWith(reply, getCount()); break;
            case TRANSACTION_getTimestamp:    replyWith(reply, getTimestamp()); break;
            case TRANSACTION_getTime:         replyWith(reply, getTime(data.readInt())); break;
            case TRANSACTION_getGpuLoad:      replyWith(reply, getGpuLoad(data.readInt())); break;
            case TRANSACTION_getCpuFreq:      replyWith(reply, getCpuFreq(data.readInt())); break;
            case TRANSACTION_getTemp:         replyWith(reply, getTemp(data.readInt())); break;
            case TRANSACTION_getClock:        replyWith(reply, getClock(data.readInt())); break;
            case TRANSACTION_getMemory:       replyWith(reply, getMemory(data.readInt())); break;
            case TRANSACTION_getFps:          replyWith(reply, getFps(data.readInt())); break;
            case TRANSACTION_getBatteryLevel: replyWith(reply, getBatteryLevel(data.readInt())); break;
            case TRANSACTION_getPower:        replyWith(reply, getPower(data.readInt())); break;
            case TRANSACTION_getLoad:         replyWith(reply, getLoad(data.readInt())); break;
            case TRANSACTION_getUsage:        replyWith(reply, getUsage(data.readInt())); break;
            case TRANSACTION_getStatus:       replyWith(reply, getStatus(data.readInt())); break;
            case TRANSACTION_getThreads:      replyWith(reply, getThreads(data.readInt())); break;
            case TRANSACTION_getLimit:        replyWith(reply, getLimit(data.readInt())); break;
            case TRANSACTION_getRatio:        replyWith(reply, getRatio(data.readInt())); break;
            case TRANSACTION_getLabel:        replyWith(reply, getLabel(data.readInt())); break;
        }
        return true;
    }

    private static void replyWith(Parcel reply, int result) {
        reply.writeNoException();
        reply.writeInt(result);
    }

    private static void replyWith(Parcel reply, long result) {
        reply.writeNoException();
        reply.writeLong(result);
    }

    private static void replyWith(Parcel reply, float result) {
        reply.writeNoException();
        reply.writeFloat(result);
    }

    private static void replyWith(Parcel reply, String result) {
        reply.writeNoException();
        reply.writeString(result);
    }
}
