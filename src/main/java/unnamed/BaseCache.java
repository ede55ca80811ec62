package unnamed;

/**
 * Base of the caches that keep values of one type (bitmaps, for example) for reuse.
 *
 * @param <T> the type of the kept values
 */
public abstract class BaseCache<T> {
}
