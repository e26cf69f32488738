package series;

/**
 * Makes the object a SeriesProvider hands out.
 */
@FunctionalInterface
public interface SeriesHost
{
    Object create();
}
