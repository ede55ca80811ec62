/*
 * Declares one keyed lookup, four ways to store an entry that differ in which fields they carry,
 * and three yes/no checks keyed by a value, a cache id or a cache key.
 */
package unnamed;

/**
 * A cache that a {@link DelegatingCache} forwards to.
 */
public interface CacheStore {
    CacheEntry getEntry(String key);

    void putDetailed(String key, String data, String dataPath, String photoPath,
            String thumbnailPath, int swatchColor, String swatchTitleHex);

    void putFlagged(String key, String cacheId, String data, boolean flagState);

    void put(String key, String data, long expiration);

    void putFull(String cacheId, int size, String resource, int priority, long addedTime,
            long dateAdded, boolean isTelevision, int duration, String thumbnailUrl, String trailerPath);

    boolean exists(String value);

    boolean isLocked(String cacheId);

    boolean isValid(String cacheKey);
}
