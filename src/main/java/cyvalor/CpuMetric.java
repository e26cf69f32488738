/*
 * Reports per-core CPU load, normalized load, frequency and maximum frequency, plus overall load
 * figures. The constructor builds one CpuCoreSample per core and registers entries grouped by
 * kind: the two overall loads first, then all loads, all normalized loads, all frequencies and all
 * maximum frequencies, which fixes the entries' order. Each update reads the source's live core
 * count, and that count must not exceed the one given to the constructor.
 */
package cyvalor;

import app.core.CpuCoreLoad;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import com.samsung.gpuwatchapp.RenderStageSource;
import util.Assert;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public final class CpuMetric extends StatsProvider {
    public final CpuCoreSample[] cores;
    public final WatchValueEntry overallLoad;
    public final WatchValueEntry overallLoadNormalized;

    public CpuMetric(int cpuCoreCount) {
        super("CPU");
        cores = new CpuCoreSample[cpuCoreCount];
        overallLoad = addLoadEntry(2131689738, "Overall Load", "Load");
        overallLoadNormalized = addLoadEntry(2131689739, "Overall Load Normalized", "Load Norm");

        for (int i = 0; i < cpuCoreCount; i++) {
            cores[i] = new CpuCoreSample();
        }

        for (int i = 0; i < cpuCoreCount; i++) {
            cores[i].loadRow = addLoadEntry(2131689736, "Load " + i, "Load " + i);
        }

        for (int i = 0; i < cpuCoreCount; i++) {
            cores[i].normalizedLoadRow = addLoadEntry(2131689737, "Load Normalized " + i, "Load Norm " + i);
        }

        for (int i = 0; i < cpuCoreCount; i++) {
            cores[i].frequencyRow = addFrequencyEntry(2131689734, "Frequency " + i, "Freq " + i);
        }

        for (int i = 0; i < cpuCoreCount; i++) {
            cores[i].maxFrequencyRow = addFrequencyEntry(2131689735, "Frequency Max Available " + i, "Freq Max " + i);
        }
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        int coreCount = source.getCpuCoreCount();
        // Cores beyond the constructed array have no entries, so a larger live count trips this
        // assertion.
        Assert.assertFalse(coreCount > cores.length);

        float totalLoad = 0.0F;
        float totalNormalizedLoad = 0.0F;

        // With no cores the totals start at -1, the value that marks them unavailable.
        if (coreCount == 0) {
            totalLoad = -1.0F;
            totalNormalizedLoad = -1.0F;
        }

        for (int i = 0; i < coreCount; i++) {
            CpuCoreSample core = cores[i];
            CpuCoreLoad currCpuLoad = source.getCpuCoreLoad(i);
            float load = currCpuLoad.load;
            float loadNormalized = currCpuLoad.loadNormalized;
            long frequency = currCpuLoad.frequency;
            long frequencyMax = currCpuLoad.frequencyMax;
            long frequencyLimit = currCpuLoad.frequencyLimit;

            // -1 marks an unavailable value; once seen, the total stays unavailable
            if (totalLoad != -1.0F && load != -1.0F) {
                totalLoad += load;
            } else {
                totalLoad = -1.0F;
            }

            if (totalNormalizedLoad != -1.0F && loadNormalized != -1.0F) {
                totalNormalizedLoad += loadNormalized;
            } else {
                totalNormalizedLoad = -1.0F;
            }

            // The per-core entries take the raw values, including -1, even after the total has
            // become unavailable.
            core.loadRow.setValue(DynamicValue.fromFloat(load));
            core.normalizedLoadRow.setValue(DynamicValue.fromFloat(loadNormalized));
            core.frequencyRow.setValue(DynamicValue.fromLong(frequency));
            core.maxFrequencyRow.setValue(DynamicValue.fromLong(frequencyMax));

            // A limit of -1 means none is reported; any other limit is passed to replaceSample on
            // both frequency entries of this core.
            if (frequencyLimit != -1L) {
                core.frequencyRow.replaceSample(frequencyLimit);
                core.maxFrequencyRow.replaceSample(frequencyLimit);
            }
        }

        // The overall figures are the mean over cores: loads of 40, 60, 20 and 80 on four cores
        // give 200 / 4 = 50.
        overallLoad.setValue(DynamicValue.fromFloat(totalLoad / coreCount));
        overallLoadNormalized.setValue(DynamicValue.fromFloat(totalNormalizedLoad / coreCount));
    }
}
