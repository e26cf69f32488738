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
    public long   lastTime;
    /**
     * Surface width, in pixels.
     */
    public int    sampleCount;
    /**
     * Surface height, in pixels.
     */
    public int    errorCount;
    /**
     * EGL blob cache size.
     */
    public int    droppedCount;
    /**
     * One per NativeInfoReader$Counter, indexed by its ordinal.
     */
    public final int[] counters = new int[NativeInfoReader$Counter.values().length];
}
