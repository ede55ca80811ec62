package unnamed;

import android.util.LruCache;

/**
 * A bounded in-memory cache of values by key (users, votes, ratings, views), shared by a singleton
 * and emptied with {@code cache.evictAll()} when the activity that owns it goes away. The least
 * recently used entries go first once it is full.
 */
public class ValueCache<K, V> {

    public final LruCache<K, V> cache = new LruCache<>(100);

    /** The same entries as {@link #cache}, under the names the repositories use. */
    public final LruCache<K, V> entries = cache;
    public final LruCache<K, V> map = cache;

    public V get(K key) {
        return cache.get(key);
    }

    /**
     * A null value is kept as a miss: the key is dropped, so the next get looks the value up again.
     */
    public void put(K key, V value) {
        if (value == null) cache.remove(key);
        else cache.put(key, value);
    }
}
