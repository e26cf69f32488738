/*
 * Publishes one size entry for the blob cache on each update: when the source has a context and a
 * last counter snapshot exists, the entry takes that snapshot's blobCacheSize; without a context
 * the entry is reset.
 */
package cyvalor;

import app.core.CounterSnapshot;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import com.samsung.gpuwatchapp.RenderStageSource;
import nortetix.recording.WatchValueEntry;
import stats.StatsProvider;

public class BlobSizeMetric extends StatsProvider {

    public final WatchValueEntry blobSize = addSizeEntry(
            2131689752, "EGL BlobSize", "BlobSize", true, true);

    public BlobSizeMetric() {
        super("BlobSize", "BlobSize");
    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        if (source.hasContext()) {
            CounterSnapshot counterSnapshot = source.getLastCounterSnapshot();
            // With a context but no snapshot yet, the entry keeps its previous value instead of
            // being reset.
            if (counterSnapshot != null) {
                // The blob size shown is taken from the snapshot's blobCacheSize field.
                blobSize.setValue(DynamicValue.fromInt(counterSnapshot.blobCacheSize));
            }
        } else {
            blobSize.reset();
        }
    }
}
