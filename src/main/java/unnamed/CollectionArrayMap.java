/*
 * Adapts the array map to java.util.Map through a single MapCollections adapter whose callbacks
 * forward to this map's size, its interleaved key/value array and its mutators. The adapter is
 * created on first use. entrySet, keySet and values each cache their view object on that adapter,
 * so repeated calls return the same view, and the view reads and writes the live map. putAll grows
 * the storage once and then puts each entry.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class CollectionArrayMap<K, V> extends ArrayMap<K, V> implements Map<K, V> {
    /**
     * Stays null until getCollections first runs; after that, all three views share this one
     * adapter.
     */
    public MapCollections<K, V> collections;

    public CollectionArrayMap() {
    }

    public CollectionArrayMap(int capacity) {
        super(capacity);
    }

    /**
     * A null source leaves the new map empty instead of failing.
     */
    public CollectionArrayMap(ArrayMap arrayMap) {
        super();
        if (arrayMap != null) {
            putAll(arrayMap);
        }
    }

    /**
     * Builds the adapter on the first call and returns that same instance on every later call.
     */
    public final MapCollections<K, V> getCollections() {
        if (this.collections == null) {
            this.collections = new MapCollections<K, V>() {
                @Override // unnamed.MapCollections
                public int colGetSize() {
                    return CollectionArrayMap.this.size;
                }

                @Override // unnamed.MapCollections
                public Object colGet(int index, int offset) {
                    // Entries are stored as interleaved pairs, and offset picks the slot within pair
                    // index. For example, index=3 and offset=1 reads array[7].
                    return CollectionArrayMap.this.array[(index << 1) + offset];
                }

                @Override // unnamed.MapCollections
                public void colRemoveAt(int index) {
                    // The index counts key/value pairs, not array slots, matching the pair index
                    // used by colGet.
                    CollectionArrayMap.this.removeAt(index);
                }

                @Override // unnamed.MapCollections
                public void colPut(K k, V v) {
                    CollectionArrayMap.this.put(k, v);
                }

                @Override // unnamed.MapCollections
                public int colIndexOfKey(Object key) {
                    return CollectionArrayMap.this.indexOfKey(key);
                }

                @Override // unnamed.MapCollections
                public int colIndexOfValue(Object value) {
                    return CollectionArrayMap.this.indexOfValue(value);
                }

                @Override // unnamed.MapCollections
                public Map<K, V> colGetMap() {
                    return CollectionArrayMap.this;
                }

                @Override // unnamed.MapCollections
                public void colClear() {
                    CollectionArrayMap.this.clear();
                }

                @Override // unnamed.MapCollections
                public V colSetValue(int index, V value) {
                    return CollectionArrayMap.this.setValueAt(index, value);
                }
            };
        }
        return this.collections;
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        MapCollections<K, V> mapCollections = getCollections();
        // The entry view is created once and kept on the adapter, so later calls skip allocation
        // and return the identical set.
        if (mapCollections.entrySet == null) {
            mapCollections.entrySet = mapCollections.new EntrySet();
        }
        return mapCollections.entrySet;
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        MapCollections<K, V> mapCollections = getCollections();
        // Cached the same way as entrySet.
        if (mapCollections.keySet == null) {
            mapCollections.keySet = mapCollections.new KeySet();
        }
        return mapCollections.keySet;
    }

    /** Copies the entries of another map of this kind, as an array map. */
    public void putAll(CollectionArrayMap<? extends K, ? extends V> map) {
        // Casting to ArrayMap makes this overload inapplicable, so the call does not recurse into
        // itself.
        putAll((ArrayMap<? extends K, ? extends V>) map);
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        int oldSize = this.size;
        // Reserves room for every incoming entry up front. For example, 3 existing plus 4 incoming
        // entries asks for capacity 7. Keys that are already present are overwritten, so the final
        // size can be smaller than the capacity reserved.
        ensureCapacity(oldSize + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public Collection<V> values() {
        MapCollections<K, V> mapCollections = getCollections();
        // Cached the same way as the key and entry views.
        if (mapCollections.values == null) {
            mapCollections.values = mapCollections.new ValuesCollection();
        }
        return mapCollections.values;
    }
}
