package unnamed;

/**
 * The key that entries of an image cache are found by.
 */
public interface ImageCacheKey {
}
