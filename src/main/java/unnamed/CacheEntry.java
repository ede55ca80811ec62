package unnamed;

/**
 * An entry of a cache.
 */
public interface CacheEntry {
}
