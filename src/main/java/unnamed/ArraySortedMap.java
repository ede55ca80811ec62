/*
 * Immutable sorted map held in two parallel arrays: keys in comparator order, and each value at
 * its key's index. put and remove never change this map's arrays; they return a new map built from
 * copied arrays, or this map when nothing would change. Lookups scan the keys linearly through
 * indexOfKey and lowerBound. When put adds a new key to a map that already holds more than 25
 * keys, all entries move into a TreeSortedMap instead. fromSortedList builds a map from a list of
 * keys and looks up each value in a separate map.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArraySortedMap<K, V> extends ImageCache<K, V> {
    /**
     * Sorted ascending by comparator; values[i] belongs to keys[i], so both arrays must always
     * have the same length.
     */
    public final K[] keys;
    public final V[] values;
    public final Comparator<K> comparator;

    /**
     * Returns the map's own array reference, so writes through it would change this map.
     */
    public static Object[] keysOf(ArraySortedMap n) {
        return n.keys;
    }

    @Override
    public V get(K key) {
        // indexOfKey gives -1 for an absent key, so a null result means either no key or a stored
        // null value.
        int idx = indexOfKey(key);
        return idx != -1 ? values[idx] : null;
    }

    @Override
    public Iterator<Map.Entry<K, V>> tailIterator(K key) {
        // lowerBound picks the first key not less than the argument, so the tail includes that key
        // when it is present.
        return new ImmutableSortedMapIterator(this, lowerBound(key), false);
    }

    @Override
    public K lastKey() {
        return keys.length > 0 ? keys[keys.length - 1] : null;
    }

    @Override
    public K firstKey() {
        return keys.length > 0 ? keys[0] : null;
    }

    @Override
    public int indexOf(K key) {
        return indexOfKey(key);
    }

    @Override
    public boolean isEmpty() {
        return keys.length == 0;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new ImmutableSortedMapIterator(this, 0, false);
    }

    @Override
    public ImageCache<K, V> remove(K key) {
        // An absent key returns this map itself and allocates nothing.
        int idx = indexOfKey(key);
        if (idx == -1) {
            return this;
        }
        Object[] newKeys = new Object[keys.length - 1];
        // Two copies skip slot idx: for keys [a,b,c] and idx 1, newKeys gets a from the first copy
        // and c from the second, giving [a,c].
        System.arraycopy(keys, 0, newKeys, 0, idx);
        System.arraycopy(keys, idx + 1, newKeys, idx, newKeys.length - idx);

        Object[] newValues = new Object[values.length - 1];
        System.arraycopy(values, 0, newValues, 0, idx);
        System.arraycopy(values, idx + 1, newValues, idx, newValues.length - idx);

        return new ArraySortedMap<K, V>(comparator, (K[])newKeys, (V[])newValues);
    }

    @Override
    public int size() {
        return keys.length;
    }

    public static <A, B, C> ArraySortedMap<A, C> fromSortedList(List<A> list, Map<B, C> map, ImageCache.Builder.KeyTranslator<A, B> keyExtractor, Comparator<A> comparator) {
        // Sorts the caller's list in place, so the keys come out in comparator order.
        Collections.sort(list, comparator);
        int k = list.size();
        Object[] keys = new Object[k];
        Object[] values = new Object[k];

        int c = 0;
        for (A elem : list) {
            keys[c] = elem;
            // The value is looked up by the translated key, and a key with no entry gets a null
            // value.
            values[c] = map.get(keyExtractor.translate(elem));
            c++;
        }

        return new ArraySortedMap<>(comparator, (A[])keys, (C[])values);
    }

    /**
     * Linear scan that returns the first index comparing equal under the comparator, not under
     * equals.
     */
    public final int indexOfKey(K key) {
        int idx = 0;
        for (K curr : keys) {
            int res = comparator.compare(key, curr);
            if (res == 0)
                return idx;

            idx++;
        }
        return -1;
    }

    /**
     * Insertion point: for keys [1,3,5] and key 4 the loop stops at index 2; a key above every
     * stored key gives keys.length.
     */
    public final int lowerBound(K key) {
        int idx = 0;
        while(idx < keys.length && comparator.compare(keys[idx], key) < 0)
            idx++;
        return idx;
    }

    @Override
    public Comparator<K> comparator() {
        return comparator;
    }

    public ArraySortedMap(Comparator<K> comparator, K[] keys, V[] values) {
        this.keys = keys;
        this.values = values;
        this.comparator = comparator;
    }

    public ArraySortedMap(Comparator<K> comparator) {
        keys = (K[]) new Object[] {};
        values = (V[]) new Object[] {};
        this.comparator = comparator;
    }

    @Override
    public boolean containsKey(K key) {
        return indexOfKey(key) != -1;
    }

    @Override
    public ImageCache<K, V> put(K key, V value) {
        int idx = indexOfKey(key);
        if (idx != -1) {
            // Compares by identity, so a put of the same key and value objects returns this map
            // without copying.
            if (keys[idx] == key && values[idx] == value)
                return this;

            // The stored key is replaced too, because a comparator-equal key can be a different
            // object.
            K[] newKeys = (K[]) new Object[keys.length];
            System.arraycopy(keys, 0, newKeys, 0, newKeys.length);
            newKeys[idx] = key;

            V[] newValues = (V[]) new Object[values.length];
            System.arraycopy(values, 0, newValues, 0, newValues.length);
            newValues[idx] = value;

            return new ArraySortedMap<K, V>(comparator, newKeys, newValues);
        } else {
            // With 26 or more stored keys, the new map has at least 27 entries and becomes a tree
            // map. The HashMap step goes by equals and hashCode rather than by the comparator.
            if (keys.length > 25) {
                Map<K, V> map = new HashMap<>(keys.length + 1);
                for (int i = 0; i < keys.length; i++){
                    map.put(keys[i], values[i]);
                }
                map.put(key, value);
                return TreeSortedMap.fromMap(map, comparator);
            } else {
                // Inserting at lowerBound keeps the keys in order: putting 4 into [1,3,5] gives
                // idx 2 and [1,3,4,5].
                idx = lowerBound(key);
                K[] newKeys = ArraySortedMap.insertAt(keys, idx, key);
                V[] newValues = ArraySortedMap.insertAt(values, idx, value);
                return new ArraySortedMap<K, V>(comparator, newKeys, newValues);
            }
        }
    }

    public static <T> T[] insertAt(T[] array, int idx, T value)
    {
        // idx must be between 0 and array.length. For example, insertAt([a,b], 1, x) gives
        // [a,x,b].
        T[] result = (T[]) new Object[array.length + 1];
        System.arraycopy(array, 0, result, 0, idx);
        result[idx] = value;
        System.arraycopy(array, idx, result, idx + 1, array.length - idx);
        return result;
    }
}
