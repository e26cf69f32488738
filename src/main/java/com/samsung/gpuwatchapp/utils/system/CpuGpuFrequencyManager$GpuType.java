package com.samsung.gpuwatchapp.utils.system;

/**
 * GPU vendor as DvfsController.setVendorType maps the native vendor code: 1 Adreno, 2 Mali, 3 Amd;
 * Others until a known code is set.
 */
public enum CpuGpuFrequencyManager$GpuType {
    Others,
    Adreno,
    Mali,
    Amd
}
