package app.core;

import com.samsung.gpuwatchapp.NativeInfoReader$Counter;

/**
 * The counters of one frame of the target's graphics context, as JniGfxGrab.nReadCounters writes
 * them (RenderStageSource.update reads them in this order).
 */
public final class CounterSnapshot {
    /**
     * Frame id.
     */
    public int    index;
    /**
     * Frame timestamp, in nanoseconds; increases from frame to frame.
     */
    public long   timestamp;
    /**
     * Surface width, in pixels.
     */
    public int    surfaceWidth;
    /**
     * Surface height, in pixels.
     */
    public int    surfaceHeight;
    /**
     * EGL blob cache size.
     */
    public int    blobCacheSize;
    /**
     * One per NativeInfoReader$Counter, indexed by its ordinal.
     */
    public final int[] counters = new int[NativeInfoReader$Counter.values().length];
}
