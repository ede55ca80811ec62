/*
 * Pairs an image cache with a writer keyed by the same ImageCacheKey type so both can be passed
 * together.
 */
package unnamed;

public class ImageCacheHolder {
    public final ImageCache<ImageCacheKey, ImageCacheValue> cache;
    public final ImageWriter<ImageCacheKey> writer;

    public ImageCacheHolder(ImageCache<ImageCacheKey, ImageCacheValue> cache, ImageWriter<ImageCacheKey> writer) {
        this.cache = cache;
        this.writer = writer;
    }


}
