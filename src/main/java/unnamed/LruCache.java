/*
 * Holds values under their keys in insertion order and keeps a running total of their sizes as
 * measured by the given sizer. Every method except sizeOf locks on the cache, so the map and the
 * total change together.
 */
package unnamed;

import java.util.LinkedHashMap;

public class LruCache<K, V> {
    public final ValueSizer<V> sizer;
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public int totalSize = 0;

    public LruCache(ValueSizer<V> sizer) {
        this.sizer = sizer;
    }

    public synchronized int count() {
        return this.map.size();
    }

    /**
     * Because put removes a key before adding it again, a replaced key moves to the end and this
     * returns the key stored longest ago; get does not reorder.
     */
    public synchronized K firstKey() {
        return this.map.isEmpty() ? null : this.map.keySet().iterator().next();
    }

    public synchronized int getTotalSize() {
        return this.totalSize;
    }

    public synchronized V remove(K key) {
        V removed = this.map.remove(key);
        // sizeOf returns 0 for null, so removing an absent key leaves the total unchanged.
        this.totalSize -= this.sizeOf(removed);
        return removed;
    }

    public synchronized boolean contains(K key) {
        return this.map.containsKey(key);
    }

    public synchronized V get(K key) {
        return this.map.get(key);
    }

    public final int sizeOf(V value) {
        return value == null ? 0 : this.sizer.getSize(value);
    }

    /**
     * Example: putting a with size 3 and b with size 5 gives a total of 8. Putting a again with
     * size 2 subtracts 3 and adds 2 for a total of 7, leaving order b, a.
     */
    public synchronized V put(K key, V value) {
        V removed = this.map.remove(key);
        this.totalSize -= this.sizeOf(removed);
        this.map.put(key, value);
        this.totalSize += this.sizeOf(value);
        return removed;
    }
}
