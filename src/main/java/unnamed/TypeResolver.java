package unnamed;

import java.lang.reflect.Type;

/**
 * An interface for classes that can resolve a {@link Type} to a value of type {@code T}.
 *
 * @param <T> The type of the resolved value.
 */
public interface TypeResolver<T> {
    /**
     * Returns a value represented by the given {@link Type}.
     *
     * @param type The type to resolve.
     */
    T resolve(Type type);
}
