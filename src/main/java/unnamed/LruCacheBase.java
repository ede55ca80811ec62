/*
 * Keeps an access-ordered map with a running total size and evicts least recently used entries
 * once the total exceeds maxSize. Subclasses set each item's weight through getSize and receive
 * removals through onItemEvicted, which put and trimToSize call but remove does not.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCacheBase<T, Y> {
    public final Map<T, Y> map;
    public long maxSize;
    public long size;

    public LruCacheBase(long size) {
        // With access order set, get and put move an entry to the end, so iteration starts at the
        // least recently used one.
        map = new LinkedHashMap<>(100, 0.75f, true);
        maxSize = size;
    }

    public synchronized Y get(T t) {
        return map.get(t);
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public synchronized Y remove(T key) {
        Y oldValue = map.remove(key);
        if (oldValue != null) {
            size -= getSize(oldValue);
        }
        return oldValue;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized Y put(@NonNull T key, Y item) {
        final long itemSize = getSize(item);
        // An item at least as large as maxSize is not stored: it is passed straight to
        // onItemEvicted and any existing value stays.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            size += itemSize;
        }

        final Y oldValue = map.put(key, item);
        if (oldValue != null) {
            size -= getSize(oldValue);
            // Replacing a key with an equal value reports no eviction.
            if (!oldValue.equals(item)) {
                onItemEvicted(key, oldValue);
            }
        }
        trimToSize(maxSize);
        return oldValue;
    }

    public int getSize(Y item) {
        return 1;
    }

    public void onItemEvicted(T key, Y item) {
    }

    public synchronized void trimToSize(long size) {
        Map.Entry<T, Y> last;
        Iterator<Map.Entry<T, Y>> cacheIterator;
        // With maxSize 3 and unit weights, after putting a, b, c, reading a and putting d, b is
        // the oldest entry and is evicted.
        while (this.size > size) {
            cacheIterator = map.entrySet().iterator();
            last = cacheIterator.next();
            final Y toRemove = last.getValue();
            this.size -= getSize(toRemove);
            final T key = last.getKey();
            cacheIterator.remove();
            onItemEvicted(key, toRemove);
        }
    }
}
