/*
 * Averages a contiguous slice of native frame counters over each update period. applyFrameValues
 * copies counters[counterOffset + i] from each frame's snapshot into buffer i, and update then
 * averages each buffer into its entry and calls endUpdate. The three static tables are indexed by
 * the same absolute position, so offset plus count must stay within their nine slots.
 */
package cyvalor;

import app.core.CounterSnapshot;
import app.core.MetricsSample;
import app.gpu.dynamictype.DynamicValue;
import app.gpu.dynamictype.ValueBuffer;
import com.samsung.gpuwatchapp.NativeInfoReader$Counter;
import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType;
import nortetix.recording.WatchValueEntry;
import stats.BufferedStatsProvider;

public final class CounterGroupMetric extends BufferedStatsProvider {

    public static final String[] counterNames = {
            "Drawcall", "Vertex", "Primitive",
            "Texture", "Framebuffer", "Program",
            "Texture", "Framebuffer", "Program"
    };

    public static final String[] counterShortNames = {
            "Drawcall", "Vtx", "Prim",
            "Tex", "FB", "Prog",
            "Tex", "FB", "Prog"
    };

    public static final int[] counterTitles = {
            2131689740, 2131689768, 2131689759,
            2131689732, 2131689730, 2131689731,
            2131689767, 2131689765, 2131689766,
    };

    public final int counterCount;
    public final int counterOffset;
    public boolean samplesDisabled = false;

    public CounterGroupMetric(String title, String shortTitle,
                              NativeInfoReader$Counter offset, int count) {
        super(title, shortTitle, StrongDynamicType.DataType.UnsignedLong, count);
        // The ordinal of the counter enum is the start position in both the static tables and
        // CounterSnapshot.counters; for example, ordinal 3 with count 3 covers positions 3, 4 and
        // 5.
        counterOffset = offset.ordinal();
        counterCount = count;

        for (int i = 0; i < counterCount; i++) {
            int index = counterOffset + i;
            addBufferedEntry(counterTitles[index], counterNames[index], counterShortNames[index]);
        }

    }

    @Override
    public void update(RenderStageSource source, MetricsSample sample) {
        if (source.hasContext()) {
            DynamicValue tmpDV = DynamicValue.obtain(dataType);

            for (int i = 0; i < counterCount; i++) {
                ValueBuffer buffer = buffers[i];
                tmpDV.reset();

                // Takes the mean of the buffered samples, so three frames of 10, 20 and 30 give 60
                // / 3 = 20; an empty buffer leaves tmpDV as it was just reset.
                if (!buffer.isEmpty()) {
                    for (int j = 0; j < buffer.getSize(); j++) {
                        tmpDV.add(buffer.get(j));
                    }

                    tmpDV.divide(buffer.getSize());
                }

                // After disableSamples, an empty buffer no longer overwrites the entry, so the
                // entry keeps its last shown value.
                if (!buffer.isEmpty() || !samplesDisabled) {
                    getValues().get(i).setValue(tmpDV);
                }
            }
        } else {
            for (WatchValueEntry entry : getValues()) {
                entry.reset();
            }
        }

        endUpdate();
    }

    public void disableSamples() {
        samplesDisabled = true;
    }

    public void applyFrameValues(CounterSnapshot counterSnapshot) {
        for (int i = 0; i < counterCount; i++) {
            DynamicValue tmpDV = DynamicValue.fromInt(counterSnapshot.counters[counterOffset + i]);
            addSample(tmpDV, i);
        }
    }
}
