package unnamed;

/**
 * Takes back a resource that is no longer active, to keep it in the memory cache.
 */
public interface CacheEntryListener extends EngineResource.ResourceListener {
    void onResourceReleased(DigestableKey key, EngineResource<?> resource);
}
