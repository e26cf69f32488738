package series;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Objects kept per GL/VK context: each provider made here hands out, for the current context, the
 * object its host made for that context. Switching the context switches every graph and histogram
 * to that context's history; contexts that are no longer alive are dropped.
 */
public final class SeriesCache
{
    /**
     * Per context handle, the object of each provider. Providers are weak keys, so the objects of
     * widgets that are gone go with them.
     */
    public final Map<Long, Map<SeriesProvider, Object>> contexts = new HashMap<>();
    public long contextId = 0;

    /**
     * A provider whose get() returns null while there is no context.
     */
    public SeriesProvider createProvider(SeriesHost host)
    {
        return new SeriesProvider()
        {
            @Override
            public Object get()
            {
                if (contextId == 0)
                    return null;
                var objects = contexts.computeIfAbsent(contextId, id -> new WeakHashMap<>());
                var value = objects.get(this);
                if (value == null)
                {
                    value = host.create();
                    objects.put(this, value);
                }
                return value;
            }

            @Override
            public void reset()
            {
                for (var objects : contexts.values())
                    objects.remove(this);
            }
        };
    }

    /**
     * The handle of the current context, 0 when there is none.
     */
    public long getContextId()
    {
        return contextId;
    }

    /**
     * The number of contexts that have objects.
     */
    public int size()
    {
        return contexts.size();
    }

    public void setContextId(long id)
    {
        contextId = id;
    }

    /**
     * Drops the objects of every context not in ids.
     */
    public void setAliveContextIds(long[] ids)
    {
        contexts.keySet().removeIf(id -> {
            for (long alive : ids)
                if (alive == id)
                    return false;
            return true;
        });
    }
}
