/*
 * Native bindings to the sysinfo library, loaded on first use. Most calls fill a native parcel
 * that the caller then reads back through GpuVendorReader in a fixed order.
 */
package com.samsung.gpuwatchapp;

final class JniSysInfo {
    static {
        System.loadLibrary("sysinfo");
    }

    public static native void nStart();
    public static native void nStop();
    public static native void nGetGpuVendor(long parcelHandle);
    public static native void nReadGpuLoad(long parcelHandle);
    public static native void nReadCpuLoad(long parcelHandle);
    public static native void nGetNormalizer(long parcelHandle);
    public static native void nReadGpuMem(int pid, long parcelHandle);
    public static native void nResetStats(int uid, boolean noFrameTime);
}
