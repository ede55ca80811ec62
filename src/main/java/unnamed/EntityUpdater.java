package unnamed;

/**
 * A {@link CacheUpdater} under the name the cache-entry updaters use.
 */
public interface EntityUpdater<Cache extends CacheEntity> extends CacheUpdater<Cache> {
}
