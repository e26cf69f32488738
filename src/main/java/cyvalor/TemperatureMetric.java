/*
 * Shows two predicted surface temperatures taken from the metrics sample on every update,
 * independent of the rendering context.
 */
package cyvalor;

import app.core.MetricsSample;
import com.samsung.gpuwatchapp.RenderStageSource;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public class TemperatureMetric extends StatsProvider {

    public final WatchValueEntry linearPredictedTemperature =
            addTemperatureEntry(2131689762,
                    "Linear Predicted Surface Temperature", "LRP");

    public final WatchValueEntry predictedTemperature =
            addTemperatureEntry(2131689763,
                    "Predicted Surface Temperature", "PST");

    public TemperatureMetric() {
        super("Temperature", "Temp");
        // Both entries are given 100 through replaceSample once at construction, before any update
        // sets a value.
        linearPredictedTemperature.replaceSample(100);
        predictedTemperature.replaceSample(100);
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        linearPredictedTemperature.setValue(sample.getLinearPredictedTemperature());
        predictedTemperature.setValue(sample.getPredictedTemperature());
    }
}
