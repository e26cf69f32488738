/*
 * Copies GPU load and frequency readings from the source into eight entries on every update, with
 * no context check, so these entries keep updating even when no context is present. Loads come as
 * raw and scaled pairs, and the source's A, B and C getters feed the overall, vertex and fragment
 * entries in that order.
 */
package cyvalor;

import app.core.MetricsSample;
import com.samsung.gpuwatchapp.RenderStageSource;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public class GpuMetric extends StatsProvider {
    public final WatchValueEntry gpuLoad =
            addLoadEntry(2131689750,
                    "Load", "Load");
    public final WatchValueEntry gpuLoadNormalized =
            addLoadEntry(2131689751,
                    "Load Normalized", "Load Norm");

    public final WatchValueEntry vertexLoad =
            addLoadEntry(2131689755,
                    "Vertex Load", "Vtx Load");
    public final WatchValueEntry vertexLoadNormalized =
            addLoadEntry(2131689756,
                    "Vertex Load Normalized", "Vtx Load Norm");

    public final WatchValueEntry fragmentLoad =
            addLoadEntry(2131689746,
                    "Fragment Load", "Frag Load");
    public final WatchValueEntry fragmentLoadNormalized =
            addLoadEntry(2131689747,
                    "Fragment Load Normalized", "Frag Load Norm");

    public final WatchValueEntry frequency =
            addFrequencyEntry(2131689748,
                    "Frequency", "Freq");
    public final WatchValueEntry frequencyMax =
            addFrequencyEntry(2131689749,
                    "Frequency Max", "Freq Max");

    public GpuMetric() {
        super("GPU");
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        gpuLoad.setValue(source.getRawLoadA());
        gpuLoadNormalized.setValue(source.getScaledLoadA());

        vertexLoad.setValue(source.getRawLoadB());
        vertexLoadNormalized.setValue(source.getScaledLoadB());

        fragmentLoad.setValue(source.getRawLoadC());
        fragmentLoadNormalized.setValue(source.getScaledLoadC());

        frequency.setValue(source.getGpuFrequency());
        frequencyMax.setValue(source.getGpuFrequencyMax());

        long frequencyLimit = source.getGpuFrequencyLimit();

        // -1 means the source reports no frequency limit; any other value is passed to
        // replaceSample on both frequency entries, the same pattern CpuMetric uses per core.
        if (frequencyLimit != -1L) {
            frequency.replaceSample(frequencyLimit);
            frequencyMax.replaceSample(frequencyLimit);
        }
    }
}
