package config;

import nortetix.recording.WatchValueEntry;

/**
 * One value shown by a widget, with the colour of its text and graph line and whether its graph is
 * filled.
 */
public final class ColorItem
{
    public WatchValueEntry entry;
    public int color;
    public boolean filled;

    public ColorItem()
    {
    }

    public ColorItem(WatchValueEntry entry, int color, boolean filled)
    {
        this.entry = entry;
        this.color = color;
        this.filled = filled;
    }

    public ColorItem(ColorItem src)
    {
        this(src.entry, src.color, src.filled);
    }
}
