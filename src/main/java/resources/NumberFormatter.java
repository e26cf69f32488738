package resources;

import java.util.Locale;

/**
 * How a number is written: scaled by a divisor, with a fixed number of decimals and a unit.
 * format() adds the unit, formatCompact() writes the bare number (dump files, the stats binder).
 */
public final class NumberFormatter
{
    /**
     * Counters and frame rates as they come.
     */
    public static final NumberFormatter PLAIN       = new NumberFormatter("", 1.f, 1);
    /**
     * Raw counts, always whole.
     */
    public static final NumberFormatter RAW         = new NumberFormatter("", 1.f, 0);
    /**
     * Memory in bytes, written in MB.
     */
    public static final NumberFormatter ACCUMULATED = new NumberFormatter("MB", 1024.f * 1024.f, 1);
    /**
     * Data sizes in bytes, written in KB.
     */
    public static final NumberFormatter CUMULATIVE  = new NumberFormatter("KB", 1024.f, 1);
    public static final NumberFormatter FLOAT       = new NumberFormatter("", 1.f, 2);
    public static final NumberFormatter PERCENT     = new NumberFormatter("%", 1.f, 1);
    public static final NumberFormatter DEFAULT     = FLOAT;

    public final String unit;
    public final float divisor;
    public final int decimals;

    public NumberFormatter(String unit, float divisor, int decimals)
    {
        this.unit = unit;
        this.divisor = divisor;
        this.decimals = decimals;
    }

    public String getUnitSuffix()
    {
        return unit;
    }

    /**
     * The number and its unit. Whole values that need no scaling are written without decimals.
     */
    public String format(double value, boolean isInteger)
    {
        var text = formatCompact(value, isInteger);
        return unit.isEmpty() ? text : text + " " + unit;
    }

    /**
     * The number alone.
     */
    public String formatCompact(double value, boolean isInteger)
    {
        if (isInteger && divisor == 1.f)
            return String.valueOf((long) value);
        return String.format(Locale.US, "%." + decimals + "f", value / divisor);
    }
}
