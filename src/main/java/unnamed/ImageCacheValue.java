package unnamed;

/**
 * A value kept in an image cache.
 */
public interface ImageCacheValue {
}
