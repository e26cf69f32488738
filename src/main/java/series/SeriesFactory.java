package series;

/**
 * Providers that do not follow the GL/VK context (for those see SeriesCache).
 */
public final class SeriesFactory
{
    private SeriesFactory()
    {
    }

    /**
     * Asks the host on every get(); the host keeps the object itself (for example a value's graph
     * range), so there is nothing to drop on reset().
     */
    public static SeriesProvider create(SeriesHost host)
    {
        return new SeriesProvider()
        {
            @Override
            public Object get()
            {
                return host.create();
            }

            @Override
            public void reset()
            {
            }
        };
    }

    /**
     * One object, made by the host on first use and shared by every context.
     */
    public static SeriesProvider createSingleChunked(SeriesHost host)
    {
        return new SeriesProvider()
        {
            public Object value = null;

            @Override
            public Object get()
            {
                if (value == null)
                    value = host.create();
                return value;
            }

            @Override
            public void reset()
            {
                value = null;
            }
        };
    }
}
