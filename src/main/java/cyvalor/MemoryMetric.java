/*
 * Reports system free memory on every update, and the process PSS only while the source has a
 * context, resetting PSS otherwise.
 */
package cyvalor;

import app.core.MetricsSample;
import com.samsung.gpuwatchapp.RenderStageSource;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public class MemoryMetric extends StatsProvider {

    public final WatchValueEntry systemFreeMemory =
            addMemoryEntry(2131689757, "System Free", "SysFree", false, false);

    public final WatchValueEntry processPss =
            addMemoryEntry(2131689758, "Process Pss", "Pss", true, false);

    public MemoryMetric() {
        super("Memory", "Mem");
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        if (source.hasContext()) {
            processPss.setValue(sample.getProcessPss());
        } else {
            processPss.reset();
        }

        systemFreeMemory.setValue(sample.getAvailableMemory());
        // After its value is set, the free-memory entry also gets the sample's total memory
        // through replaceSample.
        systemFreeMemory.replaceSample(sample.getTotalMemory());
    }
}
