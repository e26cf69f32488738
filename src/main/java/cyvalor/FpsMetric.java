/*
 * Computes frame-rate statistics from frame timestamps. onFrameTimestamp passes each timestamp to
 * the cached FrameHistogram, which returns the frame time in seconds, and the valid frame times
 * are buffered. update turns the buffered mean into the current average and asks the histogram for
 * median and stability. The histogram comes from a shared series cache; when it is absent, no
 * frame times are recorded and median and stability are not updated.
 */
package cyvalor;

import app.core.Globals;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import app.gpu.dynamictype.ValueBuffer;
import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;
import nortetix.recording.WatchValueEntry;
import stats.BufferedStatsProvider;
import series.SeriesProvider;

import java.io.PrintWriter;

public final class FpsMetric extends BufferedStatsProvider {

    public final WatchValueEntry currentAverage;
    public final WatchValueEntry median;
    public final WatchValueEntry stability;
    public final SeriesProvider histogramCache;

    public final ValueBuffer fpsBuffer;

    public FpsMetric() {
        super("FPS", "FPS", DataType.UnsignedFloat, 1);
        currentAverage =
                addEntry(DataType.UnsignedFloat,
                        2131689743,
                        "Current Average", "Curr Avg");
        median =
                addEntry(DataType.UnsignedFloat,
                        2131689744,
                        "Median", "Med");
        stability =
                addLoadEntry(2131689745,
                        "Stability", "Stab");

        fpsBuffer = buffers[0];
        // The provider builds FrameHistogram instances through the constructor reference, and each
        // use below checks the result of get for null.
        histogramCache = Globals.seriesCache.createProvider(FrameHistogram::new);
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        if (source.hasContext()) {
            FrameHistogram histogram = (FrameHistogram) histogramCache.get();

            // Frame times of 0.016 s and 0.018 s average to 0.017 s, which inverts to about 58.8
            // fps.
            if (!fpsBuffer.isEmpty()) {
                DynamicValue tmpDV = DynamicValue.obtain(dataType);

                for (int i = 0; i < fpsBuffer.getSize(); i++) {
                    tmpDV.add(fpsBuffer.get(i));
                }

                // Buffer holds frame times; the inverted mean is the frame rate
                tmpDV.divide(fpsBuffer.getSize());
                tmpDV.invert();
                currentAverage.setValue(tmpDV);

                if (histogram != null) {
                    histogram.computeStats();
                    // Stability is a fraction; its load entry shows percent, like the other loads.
                    median.setValue(DynamicValue.fromFloat(histogram.getMedian()));
                    stability.setValue(DynamicValue.fromFloat(histogram.getStability() * 100.f));
                }
            } else {
                // No frames arrived this period, so the average drops to 0 and the histogram
                // counts one frame in bin 0, which makes the idle period weigh on median and
                // stability.
                currentAverage.setValue(DynamicValue.fromFloat(0));

                if (histogram != null) {
                    histogram.countEmptyFrame();
                    histogram.computeStats();
                    median.setValue(DynamicValue.fromFloat(histogram.getMedian()));
                    stability.setValue(DynamicValue.fromFloat(histogram.getStability() * 100.f));
                }
            }
        } else {
            currentAverage.reset();
            median.reset();
            stability.reset();
        }

        endUpdate();
    }

    @Override
    public void dump(int index, PrintWriter writer) {
        if (currentAverage.isFlagged()) {
            DynamicValue tmpDV = fpsBuffer.get(index);
            tmpDV.invert();
            writer.append(",").append(tmpDV.toString());
        }

        if (median.isFlagged()) {
            writer.append(",").append(median.format());
        }

        if (stability.isFlagged()) {
            writer.append(",").append(stability.format());
        }
    }

    public void onFrameTimestamp(long timestamp) {
        FrameHistogram frameHistogram = (FrameHistogram) histogramCache.get();
        if (frameHistogram != null) {
            DynamicValue dynamicValue = frameHistogram.recordFrameTime(timestamp);

            // Invalid results come from the first timestamp after a reset or from a non-positive
            // frame time, and they are not buffered.
            if (dynamicValue.isValid()) {
                addSample(dynamicValue, 0);
            }
        }
    }

    /**
     * Clears only the histogram; buffered samples and entry values stay as they are.
     */
    public void reset() {
        FrameHistogram histogram = (FrameHistogram) histogramCache.get();
        if (histogram != null) {
            histogram.reset();
        }
    }
}
