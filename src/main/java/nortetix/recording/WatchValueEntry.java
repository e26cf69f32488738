/*
 * Keeps one tracked value together with what is needed to show and graph it: the typed value in a
 * DynamicValue, a NumberFormatter, the scale and tolerance series, long and short names, and the
 * StatsProvider (batcher) that groups it. Static factories fix the data type, formatter, batch and
 * merge flags, and tolerance for each kind of entry. The format methods build labels from the
 * names, joined with the batcher's name when asked. canMerge decides whether two entries may be
 * combined.
 */
package nortetix.recording;

import app.gpu.dynamictype.DynamicValue;
import com.samsung.gpuwatchapp.utils.strongdynamictype.StrongDynamicType;
import com.samsung.gpuwatchapp.watchvalues.WatchValue;
import stats.StatsProvider;
import util.Assert;
import util.MathUtils;
import resources.NumberFormatter;
import data.SeriesData;

import java.util.Random;

/**
 * информация по отслеживаемому параметру: значение, формат вывода, имена и диапазоны графика
 */
public final class WatchValueEntry {
    /**
     * Shared by all entries for nextSample.
     */
    public static final Random random = new Random();
    public final DynamicValue type;//вспомогательный объект с описанием типа/значения, и для отображения этого значения с заданным форматованием
    public final NumberFormatter unit; // Чем отображается значение (см NumberFormatter)
    /**
     * Both series are null for String entries, so replaceSample, nextSample and callers of
     * getScale or getTolerance must not use them on those entries.
     */
    public final SeriesData scale;
    public final SeriesData tolerance;
    public int index;
    public int sequence;
    public boolean flagged;
    /**
     * canMerge requires both flags to be set on both entries.
     */
    public final boolean batchEnabled;
    public final boolean mergeEnabled;
    public String longName;
    public String shortName;
    public WatchValue.BatcherNameLocation nameLocation; //Местоположение имени Batcher'а (prefix | suffix)
    /**
     * Starts null. formatWithMode reads its names in every mode and hasSameBatcher checks it, so
     * setBatcher must run first.
     */
    public StatsProvider batcher;

    public void reset() {
        // Only the held value is touched; the names, batcher and series stay as they are.
        this.type.invalidate();
    }

    public void setValue(DynamicValue dynamicValue) {
        // The final type object is updated in place with copyFrom and is never replaced.
        this.type.copyFrom(dynamicValue);
    }

    public void setBatcher(StatsProvider statsProvider) {
        this.batcher = statsProvider;
    }

    public void setNameLocation(WatchValue.BatcherNameLocation location) {
        this.nameLocation = location;
    }

    // случайное значение около середины диапазона tolerance, ограниченное [0, max]
    public float nextSample() {
        // Example: a max of 60 gives a centre of 30 and a spread of 12, so a Gaussian draw of 1.0
        // yields 42 and a draw of -3.0 yields -6, which is clamped to 0.
        float tol = this.tolerance.getMaxValue();
        float base = tol * 0.5f;
        return MathUtils.clamp(base + (((float) random.nextGaussian()) * (0.2f * tol)), 0.0f, tol);
    }

    public void replaceSample(float newValue) {
        // Clearing first leaves only the newest sample in scale.
        this.scale.clear();
        this.scale.add(newValue);
    }

    public void setIndex(int newIndex) {
        this.index = newIndex;
    }

    public void setSequence(int newSequence) {
        this.sequence = newSequence;
    }

    public void setNames(String longname, String shortname) {
        this.longName = longname;
        this.shortName = shortname;
    }

    public void setFlagged(boolean flag) {
        this.flagged = flag;
    }

    public String formatSample(float value) {
        // A temporary DynamicValue of the entry's type carries the given float, so the held value
        // stays unchanged.
        return DynamicValue.fromTypedFloat(this.type.getType(), value).format(this.unit);
    }

    public String formatWith(DynamicValue displayFormat) {
        return displayFormat.formatCompact(this.unit);
    }

    /**
     * Uses the compact form, while formatValue uses the full format of the same value.
     */
    public String format() {
        return formatWith(this.type);
    }

    public String formatValue() {
        return this.type.format(this.unit);
    }


    public String formatWithMode(WatchValue.OutputMode outputMode) {
        String fullName;
        // Short names are used for Short and ShortAndBatcherShort, and the batcher name is added
        // only for the two combined modes. Any other mode uses the long name.
        boolean shortNames = outputMode == WatchValue.OutputMode.Short || outputMode == WatchValue.OutputMode.ShortAndBatcherShort;
        boolean withBatcherName = outputMode == WatchValue.OutputMode.ShortAndBatcherShort || outputMode == WatchValue.OutputMode.LongAndBatcherLong;
        String valueName = shortNames ? this.shortName : this.longName;
        // The batcher name is read even when it won't be shown, so the batcher must be set for
        // every mode.
        String batcherName = shortNames ? this.batcher.getShortName() : this.batcher.getLongName();
        if (withBatcherName) {
            StringBuilder fmtBuilder;
            // Example: shortName FPS and a batcher short name avg give "FPS avg" for Suffix and
            // "avg FPS" for Prefix; any other location gives just FPS.
            switch (this.nameLocation) {
                case Suffix:
                    fmtBuilder = new StringBuilder();
                    fmtBuilder.append(valueName);
                    fmtBuilder.append(" ");
                    fmtBuilder.append(batcherName);
                    fullName=fmtBuilder.toString();
                    break;
                case Prefix:
                    fmtBuilder = new StringBuilder();
                    fmtBuilder.append(batcherName);
                    fmtBuilder.append(" ");
                    fmtBuilder.append(valueName);
                    fullName=fmtBuilder.toString();
                    break;
                default:
                    return valueName;
            }
        } else {
            return valueName;
        }
        return fullName;
    }

    public String formatWithUnit(WatchValue.OutputMode outputMode) {
        String label = formatWithMode(outputMode);
        // String entries have a null formatter and get no suffix, and an empty suffix is skipped
        // too. Example: "FPS avg" with suffix fps becomes "FPS avg (fps)".
        if (this.unit != null) {
            String unitSuffix = this.unit.getUnitSuffix();
            if (!unitSuffix.isEmpty()) {
                label = label + " (" + unitSuffix + ")";
            }
        }
        return label;
    }

    /**
     * When withBatcherName is true, only Short and Long are accepted, because the combined modes
     * already include the batcher name.
     */
    public String formatWithBatcher(WatchValue.OutputMode outputMode, boolean withBatcherName) {
        if (!withBatcherName) {
            return formatWithMode(outputMode);
        }
        WatchValue.OutputMode combinedMode;
        // Maps the plain mode to its combined form so that formatWithMode adds the batcher name.
        switch (outputMode) {
            case Short:
                combinedMode = WatchValue.OutputMode.ShortAndBatcherShort;
                break;
            case Long:
                combinedMode = WatchValue.OutputMode.LongAndBatcherLong;
                break;
            default:
                throw new RuntimeException("Mode already has batcher name output");
        }
        return formatWithMode(combinedMode);
    }

    public float getFloatValue() {
        return this.type.floatValue();
    }

    public long getLongValue() {
        return this.type.longValue();
    }

    public boolean isBatchEnabled() {
        return this.batchEnabled;
    }

    public StatsProvider getBatcher() {
        return this.batcher;
    }

    public int getIndex() {
        return this.index;
    }

    public int getSequence() {
        return this.sequence;
    }

    public boolean canMerge(WatchValueEntry anotherEntry) {
        // The checks run in order, so the batcher assertion is reached only when all four flags
        // are set. Formatters are compared by reference, and the data types must match as well.
        if (!this.mergeEnabled || !anotherEntry.mergeEnabled || !isBatchEnabled() || !anotherEntry.isBatchEnabled() || !hasSameBatcher(anotherEntry) || this.unit != anotherEntry.unit) {
            return false;
        }
        if (this.type.getType() == anotherEntry.type.getType()) {
            return true;
        }
        return false;
    }

    public SeriesData getTolerance() {
        return tolerance;
    }

    public SeriesData getScale() {
        return scale;
    }

    public boolean hasSameBatcher(WatchValueEntry watchValueEntry) {
        // Requires this entry's batcher to be set. Two batchers match only when they are the same
        // instance.
        Assert.check(this.batcher != null);
        if (this.batcher == watchValueEntry.batcher) {
            return true;
        }
        return false;
    }

    public boolean isValid() {
        return this.type.isValid();
    }

    public boolean isString() {
        return this.type.getType() == StrongDynamicType.DataType.String;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    //создание записи; для строковых значений диапазоны графика не создаются
    public WatchValueEntry(StrongDynamicType.DataType dataType, int entryIndex, NumberFormatter numberFormatter, boolean batchEnabled, boolean mergeEnabled,
                            float traceTolerance) {
        this.sequence = 0;
        this.longName = null;
        this.shortName = null;
        this.flagged = false;
        this.nameLocation = WatchValue.BatcherNameLocation.Suffix;
        this.batcher = null;
        this.unit = numberFormatter;
        this.batchEnabled = batchEnabled;
        this.mergeEnabled = mergeEnabled;
        this.type = DynamicValue.create(dataType);
        this.index = entryIndex;
        if (dataType != StrongDynamicType.DataType.String) {
            // Scale is built with 1.0f and tolerance with traceTolerance; nextSample reads the
            // tolerance's max.
            this.scale = new SeriesData(1.0f);
            this.tolerance = new SeriesData(traceTolerance);
        } else {
            this.scale = null;
            this.tolerance = null;
        }
    }
    public static WatchValueEntry createAccumulated(int index, boolean batchEnabled, boolean mergeEnabled) {
        // Accumulated, cumulative and raw entries share the UnsignedLong type and the same large
        // tolerance. They differ in formatter, and raw entries never batch or merge.
        return new WatchValueEntry(StrongDynamicType.DataType.UnsignedLong, index, NumberFormatter.ACCUMULATED, batchEnabled, mergeEnabled, 1.0737418E9f);
    }

    public static WatchValueEntry createPerSecond(int index) {
        // Per-second entries always batch but never merge, with a tolerance of 1000.
        return new WatchValueEntry(StrongDynamicType.DataType.UnsignedLong, index, NumberFormatter.PLAIN, true, false, 1000.0f);
    }

    public static WatchValueEntry createTyped(StrongDynamicType.DataType type, int index) {
        // The only factory that lets the caller choose the data type. It batches and merges, with
        // a tolerance of 60.
        return new WatchValueEntry(type, index, NumberFormatter.PLAIN, true, true, 60.0f);
    }

    public static WatchValueEntry createRaw(int index) {
        return new WatchValueEntry(StrongDynamicType.DataType.UnsignedLong, index, NumberFormatter.RAW, false, false, 1.0737418E9f);
    }

    public static WatchValueEntry createCumulative(int index, boolean batchEnabled, boolean mergeEnabled) {
        return new WatchValueEntry(StrongDynamicType.DataType.UnsignedLong, index, NumberFormatter.CUMULATIVE, batchEnabled, mergeEnabled, 1.0737418E9f);
    }

    public static WatchValueEntry createFloat(int entryIndex) {
        // Float and percent entries neither batch nor merge. They differ in formatter and in
        // tolerance, 1 versus 128.
        return new WatchValueEntry(StrongDynamicType.DataType.UnsignedFloat, entryIndex, NumberFormatter.FLOAT, false, false, 1.0f);
    }

    public static WatchValueEntry createString( int fieldIndex) {
        return new WatchValueEntry(StrongDynamicType.DataType.String, fieldIndex, null, false, false, 0.0f);
    }

    public static WatchValueEntry createFloatPercent(int index) {
        return new WatchValueEntry(StrongDynamicType.DataType.UnsignedFloat, index, NumberFormatter.PERCENT, false, false, 128.0f);
    }
}
