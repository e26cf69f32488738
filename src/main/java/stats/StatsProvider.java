package stats;

import app.core.MetricsSample;

import com.samsung.gpuwatchapp.RenderStageSource;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType.DataType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;

import nortetix.recording.WatchValueEntry;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of watch values read together from one source (the "batcher" of its entries). Subclasses
 * create their entries with the add*Entry methods and refresh them in update().
 */
public abstract class StatsProvider
{
    public final String longName;
    public final String shortName;
    public final List<WatchValueEntry> entries = new ArrayList<>(8);

    public StatsProvider(String title)
    {
        this(title, title);
    }

    public StatsProvider(String title, String shortTitle)
    {
        longName = title;
        shortName = shortTitle;
    }

    /**
     * Refreshes the entries from the frame source and the system sample, once per update interval.
     */
    public abstract void update(RenderStageSource source, MetricsSample sample);

    public final String getTitle()
    {
        return longName;
    }

    public final String getLongName()
    {
        return longName;
    }

    public final String getShortName()
    {
        return shortName;
    }

    /**
     * The entries in the order they were added.
     */
    public final List<WatchValueEntry> getValues()
    {
        return entries;
    }

    /**
     * Some entry is flagged, so its readings are needed.
     */
    public final boolean isEnabled()
    {
        for (var entry : entries)
            if (entry.isFlagged())
                return true;
        return false;
    }

    public final void setNameLocation(WatchValue.BatcherNameLocation location)
    {
        for (var entry : entries)
            entry.setNameLocation(location);
    }

    /**
     * Appends ",name" for every flagged entry; with units, the column names carry the unit too.
     */
    public void writeHeader(PrintWriter writer, boolean withUnits)
    {
        for (var entry : entries)
            if (entry.isFlagged())
                writer.append(",").append(withUnits
                        ? entry.formatWithUnit(WatchValue.OutputMode.LongAndBatcherLong)
                        : entry.formatWithMode(WatchValue.OutputMode.LongAndBatcherLong));
    }

    /**
     * Appends ",value" for every flagged entry, in header order. One value stands for every frame
     * of the update interval.
     */
    public void dump(int sampleIndex, PrintWriter writer)
    {
        writeLast(writer);
    }

    /**
     * Appends ",value" for every flagged entry, in header order.
     */
    public void writeLast(PrintWriter writer)
    {
        for (var entry : entries)
            if (entry.isFlagged())
                writer.append(",").append(entry.format());
    }

    public final WatchValueEntry addEntry(DataType type, int descriptionId, String name, String shortName)
    {
        return add(WatchValueEntry.createTyped(type, descriptionId), name, shortName);
    }

    /**
     * A load in percent.
     */
    public final WatchValueEntry addLoadEntry(int descriptionId, String name, String shortName)
    {
        return add(WatchValueEntry.createFloatPercent(descriptionId), name, shortName);
    }

    /**
     * A frequency in MHz.
     */
    public final WatchValueEntry addFrequencyEntry(int descriptionId, String name, String shortName)
    {
        return add(WatchValueEntry.createPerSecond(descriptionId), name, shortName);
    }

    /**
     * A memory amount in bytes.
     */
    public final WatchValueEntry addMemoryEntry(int descriptionId, String name, String shortName, boolean batchEnabled, boolean mergeEnabled)
    {
        return add(WatchValueEntry.createAccumulated(descriptionId, batchEnabled, mergeEnabled), name, shortName);
    }

    /**
     * A data size in bytes.
     */
    public final WatchValueEntry addSizeEntry(int descriptionId, String name, String shortName, boolean batchEnabled, boolean mergeEnabled)
    {
        return add(WatchValueEntry.createCumulative(descriptionId, batchEnabled, mergeEnabled), name, shortName);
    }

    public final WatchValueEntry addTextEntry(int descriptionId, String name, String shortName)
    {
        return add(WatchValueEntry.createString(descriptionId), name, shortName);
    }

    public final WatchValueEntry addTemperatureEntry(int descriptionId, String name, String shortName)
    {
        return add(WatchValueEntry.createFloat(descriptionId), name, shortName);
    }

    public final WatchValueEntry add(WatchValueEntry entry, String name, String shortName)
    {
        entry.setNames(name, shortName);
        entry.setBatcher(this);
        entries.add(entry);
        return entry;
    }
}
