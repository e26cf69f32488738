/*
 * Wraps one native parcel created on construction; each read call returns the next value from it,
 * so callers must read types in exactly the order the native filler wrote them.
 */
package com.samsung.gpuwatchapp;

public final class GpuVendorReader {
    public final long handle;

    public GpuVendorReader() {
        handle = JniGfxGrab.nCreateNativeParcel();
    }

    public long getHandle() {
        return handle;
    }

    public float readFloat() {
        return JniGfxGrab.nReadFloatFromNativeParcel(handle);
    }

    public int readInt() {
        return JniGfxGrab.nReadIntFromNativeParcel(handle);
    }

    public long readLong() {
        return JniGfxGrab.nReadLongFromNativeParcel(handle);
    }
}
