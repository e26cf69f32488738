package app.core;

/**
 * The load of one CPU core, as JniSysInfo.nReadCpuLoad writes it (RenderStageSource.update reads
 * it in this order). -1 marks a value the device does not report.
 */
public final class FrameTimings {
    /**
     * Load.
     */
    public float avgValue;
    /**
     * Load normalized to the core's maximum frequency.
     */
    public float maxValue;
    /**
     * Current frequency.
     */
    public long  startTime;
    /**
     * Maximum available frequency.
     */
    public long  endTime;
    /**
     * Frequency limit; -1 when there is none.
     */
    public long  totalTime;
}
