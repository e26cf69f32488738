/*
 * Shows total, surface and texture GPU memory from the source while it has a context, and resets
 * all three entries when it does not.
 */
package cyvalor;

import app.core.MetricsSample;
import com.samsung.gpuwatchapp.RenderStageSource;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public class GpuMemoryMetric extends StatsProvider {

    public final WatchValueEntry totalMemory = addMemoryEntry(2131689754, "Total", "Tot", true, true);

    public final WatchValueEntry surfaceMemory = addMemoryEntry(2131689752, "Surface", "Surf", true, true);

    public final WatchValueEntry textureMemory = addMemoryEntry(2131689753, "Texture", "Tex", true, true);

    public GpuMemoryMetric() {
        super("GPU Memory", "G.Mem");
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        if (source.hasContext()) {
            totalMemory.setValue(source.getTotalMemory());
            surfaceMemory.setValue(source.getSurfaceMemory());
            textureMemory.setValue(source.getTextureMemory());
        } else {
            totalMemory.reset();
            surfaceMemory.reset();
            textureMemory.reset();
        }
    }
}
