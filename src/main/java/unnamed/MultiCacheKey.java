package unnamed;

import java.util.List;

/**
 * CacheKey that can combine multiple distinct {@link PipelineCacheKey}s into a single "logical" key.
 */
public class MultiCacheKey implements PipelineCacheKey {
    /**
     * The {@link PipelineCacheKey}s that are combined by this key.
     */
    public List<PipelineCacheKey> keys;

    @Override
    public String getKey() {
        // Only the first key's string is used, so an empty list throws here.
        return keys.get(0).getKey();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof MultiCacheKey) {
            MultiCacheKey that = (MultiCacheKey) o;
            // List equality depends on order, so the same keys in a different order form a
            // different key.
            return keys.equals(that.keys);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils2.newBuilder("MultiCacheKey:").append(keys.toString()).toString();
    }

}
