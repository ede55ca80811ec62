/*
 * An immutable sorted map backed by a java.util.TreeMap: lookups and iteration read the map
 * directly, while put and remove copy it whole, change the copy and wrap it in a new instance,
 * leaving this one as it was. Iterators hand out immutable entry copies, so no caller can change
 * the map through them.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * An ImageCache for larger maps, kept in a search tree; each change copies the tree, so a map
 * once made never changes.
 */
public class TreeSortedMap<K, V> extends ImageCache<K, V> {
    public final TreeMap<K, V> entries;

    public TreeSortedMap(TreeMap<K, V> entries) {
        this.entries = entries;
    }

    public static <K, V> TreeSortedMap<K, V> fromMap(Map<K, V> map, Comparator<K> comparator) {
        // A null comparator makes the TreeMap sort by the keys' natural order.
        TreeMap<K, V> entries = new TreeMap<>(comparator);
        entries.putAll(map);
        return new TreeSortedMap<>(entries);
    }

    @Override
    public V get(K key) {
        return entries.get(key);
    }

    @Override
    public Iterator<Map.Entry<K, V>> tailIterator(K key) {
        return immutableEntries(entries.tailMap(key, true).entrySet().iterator());
    }

    @Override
    public K lastKey() {
        // Returns null for an empty map instead of the NoSuchElementException that TreeMap.lastKey
        // throws; firstKey does the same.
        return entries.isEmpty() ? null : entries.lastKey();
    }

    @Override
    public K firstKey() {
        return entries.isEmpty() ? null : entries.firstKey();
    }

    @Override
    public int indexOf(K key) {
        // The count of keys strictly below key is its position: for keys 2, 5 and 9, indexOf(9) is
        // 2, and an absent key gives -1.
        return entries.containsKey(key) ? entries.headMap(key, false).size() : -1;
    }

    @Override
    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return immutableEntries(entries.entrySet().iterator());
    }

    @Override
    public ImageCache<K, V> remove(K key) {
        // An absent key returns this map unchanged, skipping the copy.
        if (!entries.containsKey(key)) {
            return this;
        }
        TreeMap<K, V> copy = new TreeMap<>(entries);
        copy.remove(key);
        return new TreeSortedMap<>(copy);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Comparator<K> comparator() {
        return (Comparator<K>) entries.comparator();
    }

    @Override
    public boolean containsKey(K key) {
        return entries.containsKey(key);
    }

    @Override
    public ImageCache<K, V> put(K key, V value) {
        // Always copies, even when the key already maps to this value.
        TreeMap<K, V> copy = new TreeMap<>(entries);
        copy.put(key, value);
        return new TreeSortedMap<>(copy);
    }

    /** Walks the entries without letting the caller change them. */
    public static <K, V> Iterator<Map.Entry<K, V>> immutableEntries(final Iterator<Map.Entry<K, V>> source) {
        return new Iterator<Map.Entry<K, V>>() {
            @Override
            public boolean hasNext() {
                return source.hasNext();
            }

            @Override
            public Map.Entry<K, V> next() {
                Map.Entry<K, V> entry = source.next();
                // Each entry is copied into a SimpleImmutableEntry, so setValue on it throws
                // rather than writing into the tree.
                return new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Can't remove elements from ImmutableSortedMap");
            }
        };
    }
}
