package util;

import java.util.Locale;

public final class TimeFormat
{
    private TimeFormat()
    {
    }

    /**
     * A frame timestamp in nanoseconds, written in milliseconds with three decimals.
     */
    public static String format(long timestamp)
    {
        return String.format(Locale.US, "%.3f", timestamp / 1e6);
    }
}
