/*
 * Native bindings to the gpustat library, loaded on first use; RenderStageSource reads the parcel
 * only when nReadGpuLoad returns true.
 */
package com.samsung.gpuwatchapp;

final class JniGpuStat {
    static {
        System.loadLibrary("gpustat");
    }

    public static native boolean nInitGpuStat();
    public static native void nDestoryGpuStat();
    public static native boolean nEnableRenderStage();
    public static native void nDisableRenderStage();
    public static native boolean nGetRenderStageData(String packageName, int pid, long parcelHandle);
    public static native boolean nReadGpuLoad(long parcelHandle);
}
