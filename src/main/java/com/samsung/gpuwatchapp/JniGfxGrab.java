/*
 * Static native entry points into the gfxgrab library, loaded when the class is first used. Calls
 * are keyed by uid, pid or context handle; nReadCounters and the parcel readers work on a parcel
 * made by nCreateNativeParcel, which GpuVendorReader reads back value by value.
 */
package com.samsung.gpuwatchapp;

final class JniGfxGrab {
    static {
        System.loadLibrary("gfxgrab");
    }

    public static native void     nDisableFor(int uid);
    public static native void     nEnableFor(int uid);
    public static native long[]   nEnumerateContexts(int uid);
    public static native long     nGetActiveContextId(int uid);
    public static native int      nGetDriverTypeIndex(int pid);
    public static native long[]   nGetAliveContextIds();
    public static native long     nCreateNativeParcel();
    public static native boolean  nIsPackageNameBlocked(String packageName);
    public static native void     nReadCounters(int uid, long contextId, long parcelHandle,boolean isFull);
    public static native int      nReadIntFromNativeParcel(long parcelHandle);
    public static native long     nReadLongFromNativeParcel(long parcelHandle);
    public static native float    nReadFloatFromNativeParcel(long parcelHandle);
    public static native void     nStart();
    public static native void     nResetStats(int uid);
}
