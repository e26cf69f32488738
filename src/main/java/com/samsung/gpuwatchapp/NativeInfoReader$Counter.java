/*
 * Names for per-frame counters such as draw calls, vertices and allocated or used resources.
 */
package com.samsung.gpuwatchapp;

public enum NativeInfoReader$Counter {
    DrawcallCount,
    VertexCount,
    PrimitiveCount,
    AllocTextureCount,
    AllocFramebufferCount,
    AllocProgramCount,
    UsedTextureCount,
    UsedFramebufferCount,
    UsedProgramCount
}
