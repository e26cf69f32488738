package data;

/**
 * The value range of a graph: the largest value it has to show, starting at initialMax. A range
 * shared by several graphs is committed once per refresh, and then follows the values of the last
 * refresh instead of keeping its all-time maximum.
 */
public final class SeriesData
{
    public final float initialMax;
    public float maxValue;
    /**
     * Largest value added since the last commit.
     */
    public float pendingMax = 0.f;

    public SeriesData(float initialMax)
    {
        this.initialMax = initialMax;
        maxValue = initialMax;
    }

    public void add(float value)
    {
        pendingMax = Math.max(pendingMax, value);
        maxValue = Math.max(maxValue, value);
    }

    public void clear()
    {
        maxValue = initialMax;
        pendingMax = 0.f;
    }

    public void commit()
    {
        maxValue = Math.max(initialMax, pendingMax);
        pendingMax = 0.f;
    }

    public float getMaxValue()
    {
        return maxValue;
    }
}
