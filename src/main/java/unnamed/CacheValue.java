package unnamed;

/**
 * A value held by the image loader's caches: Glide's Resource (recycle() gives it back to its pool)
 * under the name the cache classes use.
 */
public interface CacheValue<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
