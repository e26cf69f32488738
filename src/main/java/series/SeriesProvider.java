package series;

/**
 * Hands out an object made by a SeriesHost: a graph series, a graph range or a frame histogram.
 */
public interface SeriesProvider
{
    /**
     * The object, or null when there is none to show (no GL/VK context).
     */
    Object get();

    /**
     * Drops the held object, so the next get() makes a new one.
     */
    void reset();
}
