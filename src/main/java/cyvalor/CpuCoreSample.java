/*
 * Holds the four per-core entries that CpuMetric creates and updates for one CPU core.
 */
package cyvalor;

import nortetix.recording.WatchValueEntry;

public final class CpuCoreSample {
    public WatchValueEntry loadRow = null;
    public WatchValueEntry normalizedLoadRow = null;
    public WatchValueEntry frequencyRow = null;
    public WatchValueEntry maxFrequencyRow = null;
}
