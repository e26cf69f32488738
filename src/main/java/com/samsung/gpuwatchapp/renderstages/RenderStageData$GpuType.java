/*
 * GPU vendor kinds for render-stage data; Unknown is also the default before detection.
 */
package com.samsung.gpuwatchapp.renderstages;

public enum RenderStageData$GpuType {
    Unknown,
    Adreno,
    Mali,
    Amd
}
