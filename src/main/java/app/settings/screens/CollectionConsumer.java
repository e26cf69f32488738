package app.settings.screens;

import java.util.Collection;

/**
 * Single-method callback that takes a collection of the given element type, so it can be the target
 * of a lambda.
 */
@FunctionalInterface
public interface CollectionConsumer<T> {
    void accept(Collection<T> c);
}
