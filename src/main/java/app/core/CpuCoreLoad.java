package app.core;

/**
 * The load of one CPU core, as JniSysInfo.nReadCpuLoad writes it (RenderStageSource.update reads
 * it in this order). -1 marks a value the device does not report.
 */
public final class CpuCoreLoad {
    /**
     * Load.
     */
    public float load;
    /**
     * Load normalized to the core's maximum frequency.
     */
    public float loadNormalized;
    /**
     * Current frequency.
     */
    public long  frequency;
    /**
     * Maximum available frequency.
     */
    public long  frequencyMax;
    /**
     * Frequency limit; -1 when there is none.
     */
    public long  frequencyLimit;
}
