package com.samsung.gpuwatchapp.watchvalues;

/**
 * Namespace of the watch-value enums. The watch value itself is nortetix.recording.WatchValueEntry.
 */
public final class WatchValue
{
    /**
     * How a value's name is written: short or long, alone or with its batcher's name.
     */
    public enum OutputMode
    {
        Short, Long, ShortAndBatcherShort, LongAndBatcherLong
    }

    /**
     * Where the batcher's name goes in a combined name; None leaves it out.
     */
    public enum BatcherNameLocation
    {
        None, Prefix, Suffix
    }
}
