/*
 * Turns incoming binder transactions into calls on the abstract statistics methods that a subclass
 * implements, and writes their results back to the caller. onTransact checks that the code is in
 * range, verifies the interface token, reads the int index for the methods that take one, calls
 * the method and passes its result to the replyWith overload for its type. The transaction codes
 * and the reply layout for each type form the contract with clients, so a client must use the same
 * codes and read each result with the matching Parcel getter.
 */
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
    /**
     * enforceInterface compares the token at the head of each call's data with this exact string,
     * so a client must write this same value with writeInterfaceToken.
     */
    public static final String DESCRIPTOR = "app.core.DataTransferStub";

    // One code per method, in this order.
    public static final int TRANSACTION_start                    = IBinder.FIRST_CALL_TRANSACTION;
    /**
     * The codes are consecutive, with start lowest and getValueText highest; the range check in
     * onTransact relies on that, so a new method added after getValueText also needs that check
     * widened.
     */
    public static final int TRANSACTION_stop                     = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_getPid                   = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_getCount                 = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_getContextHandle         = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_getValueAsLong           = IBinder.FIRST_CALL_TRANSACTION + 5;
    public static final int TRANSACTION_getFrameTimestamp        = IBinder.FIRST_CALL_TRANSACTION + 6;
    public static final int TRANSACTION_getFrameId               = IBinder.FIRST_CALL_TRANSACTION + 7;
    public static final int TRANSACTION_getSurfaceWidth          = IBinder.FIRST_CALL_TRANSACTION + 8;
    public static final int TRANSACTION_getSurfaceHeight         = IBinder.FIRST_CALL_TRANSACTION + 9;
    public static final int TRANSACTION_getDrawcallCount         = IBinder.FIRST_CALL_TRANSACTION + 10;
    public static final int TRANSACTION_getVertexCount           = IBinder.FIRST_CALL_TRANSACTION + 11;
    public static final int TRANSACTION_getPrimitiveCount        = IBinder.FIRST_CALL_TRANSACTION + 12;
    public static final int TRANSACTION_getAllocTextureCount     = IBinder.FIRST_CALL_TRANSACTION + 13;
    public static final int TRANSACTION_getAllocFramebufferCount = IBinder.FIRST_CALL_TRANSACTION + 14;
    public static final int TRANSACTION_getAllocProgramCount     = IBinder.FIRST_CALL_TRANSACTION + 15;
    public static final int TRANSACTION_getUsedTextureCount      = IBinder.FIRST_CALL_TRANSACTION + 16;
    public static final int TRANSACTION_getUsedFramebufferCount  = IBinder.FIRST_CALL_TRANSACTION + 17;
    public static final int TRANSACTION_getUsedProgramCount      = IBinder.FIRST_CALL_TRANSACTION + 18;
    public static final int TRANSACTION_getValueAsFloat          = IBinder.FIRST_CALL_TRANSACTION + 19;
    public static final int TRANSACTION_getValueText             = IBinder.FIRST_CALL_TRANSACTION + 20;

    public DataTransferStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface return it to callers
        // in the same process, so they can call the methods directly without parcels.
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void start();

    public abstract void stop();

    public abstract int getPid();

    public abstract int getCount();

    public abstract long getContextHandle();

    public abstract long getValueAsLong(int index);

    public abstract long getFrameTimestamp(int index);

    public abstract int getFrameId(int index);

    public abstract int getSurfaceWidth(int index);

    public abstract int getSurfaceHeight(int index);

    public abstract int getDrawcallCount(int index);

    public abstract int getVertexCount(int index);

    public abstract int getPrimitiveCount(int index);

    public abstract int getAllocTextureCount(int index);

    public abstract int getAllocFramebufferCount(int index);

    public abstract int getAllocProgramCount(int index);

    public abstract int getUsedTextureCount(int index);

    public abstract int getUsedFramebufferCount(int index);

    public abstract int getUsedProgramCount(int index);

    public abstract float getValueAsFloat(int index);

    public abstract String getValueText(int index);

    @Override
    public IBinder asBinder() {
        // The stub is itself the binder, so handing it out through asBinder exposes the object
        // that runs onTransact.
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
        // For example, code FIRST_CALL_TRANSACTION + 21 is above getValueText and goes to Binder,
        // which returns false for a code it does not know.
        if (code < TRANSACTION_start || code > TRANSACTION_getValueText) {
            return super.onTransact(code, data, reply, flags);
        }
        // This runs before any argument is read, because the token comes first in the data; a
        // mismatched token throws a SecurityException, and no method is called.
        data.enforceInterface(DESCRIPTOR);
        // Each result is computed before replyWith writes "no exception", then the result.
        switch (code) {
            // start and stop return nothing, so their reply holds only the no-exception marker and
            // the client must read no result after it.
            case TRANSACTION_start:                    start(); reply.writeNoException(); break;
            case TRANSACTION_stop:                     stop(); reply.writeNoException(); break;
            case TRANSACTION_getPid:                   replyWith(reply, getPid()); break;
            case TRANSACTION_getCount:                 replyWith(reply, getCount()); break;
            case TRANSACTION_getContextHandle:         replyWith(reply, getContextHandle()); break;
            // The index is the next int after the token; for example, getFrameId with index 3
            // receives data DESCRIPTOR then 3, and replies with no-exception then an int.
            case TRANSACTION_getValueAsLong:           replyWith(reply, getValueAsLong(data.readInt())); break;
            case TRANSACTION_getFrameTimestamp:        replyWith(reply, getFrameTimestamp(data.readInt())); break;
            case TRANSACTION_getFrameId:               replyWith(reply, getFrameId(data.readInt())); break;
            case TRANSACTION_getSurfaceWidth:          replyWith(reply, getSurfaceWidth(data.readInt())); break;
            case TRANSACTION_getSurfaceHeight:         replyWith(reply, getSurfaceHeight(data.readInt())); break;
            case TRANSACTION_getDrawcallCount:         replyWith(reply, getDrawcallCount(data.readInt())); break;
            case TRANSACTION_getVertexCount:           replyWith(reply, getVertexCount(data.readInt())); break;
            case TRANSACTION_getPrimitiveCount:        replyWith(reply, getPrimitiveCount(data.readInt())); break;
            case TRANSACTION_getAllocTextureCount:     replyWith(reply, getAllocTextureCount(data.readInt())); break;
            case TRANSACTION_getAllocFramebufferCount: replyWith(reply, getAllocFramebufferCount(data.readInt())); break;
            case TRANSACTION_getAllocProgramCount:     replyWith(reply, getAllocProgramCount(data.readInt())); break;
            case TRANSACTION_getUsedTextureCount:      replyWith(reply, getUsedTextureCount(data.readInt())); break;
            case TRANSACTION_getUsedFramebufferCount:  replyWith(reply, getUsedFramebufferCount(data.readInt())); break;
            case TRANSACTION_getUsedProgramCount:      replyWith(reply, getUsedProgramCount(data.readInt())); break;
            case TRANSACTION_getValueAsFloat:          replyWith(reply, getValueAsFloat(data.readInt())); break;
            case TRANSACTION_getValueText:             replyWith(reply, getValueText(data.readInt())); break;
        }
        // Each code that passes the range check has its own case, so every handled call reports
        // true.
        return true;
    }

    /**
     * Java picks the overload from the result's static type; getContextHandle's long goes to
     * writeLong, so the client must read it with readLong or it misreads the reply.
     */
    private static void replyWith(Parcel reply, int result) {
        reply.writeNoException();
        reply.writeInt(result);
    }

    private static void replyWith(Parcel reply, long result) {
        reply.writeNoException();
        reply.writeLong(result);
    }

    /**
     * getValueAsFloat's result is written as a 4-byte float and must be read back with readFloat.
     */
    private static void replyWith(Parcel reply, float result) {
        reply.writeNoException();
        reply.writeFloat(result);
    }

    /**
     * writeString also accepts null, which the client gets back as null from readString.
     */
    private static void replyWith(Parcel reply, String result) {
        reply.writeNoException();
        reply.writeString(result);
    }
}
