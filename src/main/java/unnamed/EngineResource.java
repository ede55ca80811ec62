package unnamed;

/**
 * A resource held by the engine, with the key it was loaded under and whether the memory cache
 * may keep it.
 *
 * @param <Z> The type of the resource's data.
 */
public class EngineResource<Z> {
    public final CacheValue<Z> resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final DigestableKey key;
    public final ResourceListener listener;

    public EngineResource(CacheValue<Z> resource, boolean isMemoryCacheable, boolean isRecyclable,
            DigestableKey key, ResourceListener listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    /** Told when an engine resource is let go. */
    public interface ResourceListener {
    }
}
