package stats;

import app.gpu.dynamictype.DynamicValue;
import app.gpu.dynamictype.ValueBuffer;

import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;

import nortetix.recording.WatchValueEntry;

import java.io.PrintWriter;

/**
 * A provider that collects per-frame samples between updates, one buffer per entry (buffer i
 * belongs to the i-th entry). update() reads the buffers and ends with endUpdate().
 */
public abstract class BufferedStatsProvider extends StatsProvider
{
    public final DataType dataType;
    public final ValueBuffer[] buffers;

    public BufferedStatsProvider(String title, String shortTitle, DataType dataType, int bufferCount)
    {
        super(title, shortTitle);
        this.dataType = dataType;
        buffers = new ValueBuffer[bufferCount];
        for (int i = 0; i < bufferCount; ++i)
            buffers[i] = ValueBuffer.create(dataType);
    }

    public final WatchValueEntry addBufferedEntry(int descriptionId, String name, String shortName)
    {
        return add(WatchValueEntry.createRaw(descriptionId), name, shortName);
    }

    public final void addSample(DynamicValue value, int bufferIndex)
    {
        buffers[bufferIndex].append(value);
    }

    /**
     * Empties the buffers for the next interval. Their storage, and so the samples of the interval
     * just ended, stays readable by dump() until new samples arrive.
     */
    public final void endUpdate()
    {
        for (var buffer : buffers)
            buffer.clear();
    }

    /**
     * Appends ",value" for every flagged entry: the sample of frame sampleIndex from its buffer.
     */
    @Override
    public void dump(int sampleIndex, PrintWriter writer)
    {
        for (int i = 0; i < entries.size(); ++i)
            if (entries.get(i).isFlagged())
                writer.append(",").append(entries.get(i).formatWith(buffers[i].get(sampleIndex)));
    }
}
