package unnamed;

/**
 * A cache that a {@link DelegatingCache} forwards to.
 */
public interface CacheStore {
}
