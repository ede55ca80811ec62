/*
 * Maps keys to values with two parallel arrays instead of hash buckets. hashes holds each key's
 * hash code in sorted order, and array interleaves the matching key and value, so entry i sits at
 * slots 2i and 2i+1. Lookups binary-search the hashes, then scan the run of equal hashes for an
 * equals match; put and removeAt shift the tails of both arrays to keep that order. Array pairs
 * whose hash capacity is 4 or 8 are recycled through two class-wide free lists: freeArrays fills
 * them and allocArrays drains them, both under the class lock. A size that changes in the middle
 * of an operation is reported as ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class ArrayMap<K, V> {
    /**
     * Smallest capacity; this value and its double are the only capacities whose arrays go into
     * the free lists.
     */
    private static final int BASE_SIZE = 4;
    /**
     * Upper bound on arrays kept in each free list; once a list is full, freed arrays are simply
     * dropped.
     */
    private static final int CACHE_SIZE = 10;

    /**
     * Head of a singly linked free list of object arrays from maps with hash capacity 4: slot 0 of
     * each cached array points to the next one and slot 1 holds its hashes array. Within this
     * class it is read and written only while holding the ArrayMap.class lock.
     */
    public static Object[] baseCache;
    /**
     * Number of arrays on baseCache, never raised past CACHE_SIZE.
     */
    public static int baseCacheSize;
    /**
     * Same kind of free list, for hash capacity 8.
     */
    public static Object[] twiceBaseCache;
    public static int twiceBaseCacheSize;

    /**
     * Hash of each entry's key, kept sorted so the binary search works; a null key is stored under
     * hash 0. The length is the capacity, and only the first size slots are in use.
     */
    public int[] hashes;

    /**
     * Twice as long as hashes, because entry i needs a key slot at 2i and a value slot at 2i+1.
     */
    public Object[] array;

    /**
     * Number of live entries. Methods compare it before and after reallocating or copying to
     * detect a change made by another thread.
     */
    public int size;


    /**
     * Starts on the shared empty arrays, so nothing is allocated until the first insert.
     */
    public ArrayMap() {
        this.hashes = ContainerHelpers.EMPTY_INTS;
        this.array = ContainerHelpers.EMPTY_OBJECTS;
        this.size = 0;
    }


    /**
     * A capacity of 4 or 8 may reuse a cached pair of arrays; any other nonzero capacity allocates
     * exact-size arrays.
     */
    public ArrayMap(int capacity) {
        if (capacity == 0) {
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.array = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            this.allocArrays(capacity);
        }
        this.size = 0;
    }

    /**
     * A null source gives an empty map; otherwise putAll takes its raw-copy path, because this map
     * is still empty.
     */
    public ArrayMap(ArrayMap<K, V> map) {
        this();
        if (map != null) {
            this.putAll(map);
        }
    }

    /**
     * Pushes a pair that is no longer used onto the matching free list when its hash capacity is 8
     * or 4 and that list holds fewer than CACHE_SIZE arrays; any other pair is left for the
     * garbage collector. Callers must drop their own references first, since another map may take
     * the arrays.
     */
    public static void freeArrays(int[] hashes, Object[] array, int size) {
        if (hashes.length == BASE_SIZE << 1) {
            synchronized (ArrayMap.class) {
                if (twiceBaseCacheSize < CACHE_SIZE) {
                    // Slot 0 links to the previous head and slot 1 stores the hashes, so one
                    // object array carries the whole cached pair.
                    array[0] = twiceBaseCache;
                    array[1] = hashes;
                    // Nulls the key and value slots from 2*size-1 down to 2, so a cached array
                    // keeps no entries reachable; for size 3 that clears slots 5 to 2. Slots 0 and
                    // 1 were just overwritten with the links.
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    twiceBaseCache = array;
                    ++twiceBaseCacheSize;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (ArrayMap.class) {
                if (baseCacheSize < CACHE_SIZE) {
                    array[0] = baseCache;
                    array[1] = hashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    baseCache = array;
                    ++baseCacheSize;
                }
            }
        }
    }

    /**
     * Replaces hashes with size slots and array with twice that, popping a cached pair for size 8
     * or 4 when one exists. The old arrays are not copied, so callers keep their own references
     * and copy entries across afterwards.
     */
    public final void allocArrays(int size) {
        if (size == (BASE_SIZE << 1)) {
            synchronized (ArrayMap.class) {
                if (twiceBaseCache != null) {
                    Object[] cache = twiceBaseCache;
                    this.array = cache;
                    twiceBaseCache = (Object[]) cache[0];
                    this.hashes = (int[]) cache[1];
                    // Clears the link slots before the array is handed out, so the new owner
                    // starts with no stale list pointers.
                    cache[1] = null;
                    cache[0] = null;
                    --twiceBaseCacheSize;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (ArrayMap.class) {
                if (baseCache != null) {
                    Object[] cache = baseCache;
                    this.array = cache;
                    baseCache = (Object[]) cache[0];
                    this.hashes = (int[]) cache[1];
                    cache[1] = null;
                    cache[0] = null;
                    --baseCacheSize;
                    return;
                }
            }
        }

        // Reached for other sizes, or when the matching free list is empty.
        this.hashes = new int[size];
        this.array = new Object[size << 1];
    }

    /**
     * Works like indexOf, but looks for the null key under hash 0 and compares by identity, since
     * equals cannot be called on null.
     */
    public int indexOfNull() {
        final int N = this.size;

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1;
        }

        int index;
        try {
            index = ContainerHelpers.binarySearch(this.hashes, N, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }

        // If the key at the returned index matches, that's what we want.
        if (null == this.array[index << 1]) {
            return index;
        }

        // Search for a matching key after the index.
        int end;
        // The scan stops at the first hash other than 0, so end finishes one past the run of
        // hash-0 entries and becomes the insertion point.
        for (end = index + 1; end < N && this.hashes[end] == 0; ++end) {
            if (null == this.array[end << 1]) {
                return end;
            }
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; --i) {
            if (null == this.array[i << 1]) {
                return i;
            }
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Returns the entry index of key or, when it is absent, the bitwise complement of where it
     * would be inserted. The search finds some entry with the same hash; the code checks it, then
     * scans forward and backward through neighbours with equal hash. Example: with hashes {3, 5,
     * 5, 9} and a new key of hash 5, the search lands on 1 or 2, the forward scan stops at end 3,
     * and ~3 = -4 is returned, which put turns back into 3. The key must be non-null, because
     * equals is called on it.
     */
    public int indexOf(Object key, int hash) {
        final int N = this.size;

        // Important fast case: if nothing is in here, nothing to look for.
        if (N == 0) {
            return -1;
        }

        int index;
        try {
            index = ContainerHelpers.binarySearch(this.hashes, N, hash);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }

        // If the key at the returned index matches, that's what we want.
        if (key.equals(this.array[index << 1])) {
            return index;
        }

        // Search for a matching key after the index.
        int end;
        for (end = index + 1; end < N && this.hashes[end] == hash; ++end) {
            if (key.equals(this.array[end << 1])) return end;
        }

        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; --i) {
            if (key.equals(this.array[i << 1])) return i;
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return ~end;
    }

    /**
     * Takes an entry index, not an array slot: keyAt(2) reads array[4]. Only indices below size
     * hold entries.
     */
    public K keyAt(int index) {
        //noinspection unchecked
        return (K) this.array[index << 1];
    }

    public V valueAt(int index) {
        //noinspection unchecked
        return (V) this.array[(index << 1) + 1];
    }

    /**
     * Turns the entry index into its value slot (2 becomes 5) and returns the value that was
     * there.
     */
    public V setValueAt(int index, V value) {
        index = (index << 1) + 1;
        //noinspection unchecked
        V old = (V) this.array[index];
        this.array[index] = value;
        return old;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    public boolean containsKey(Object key) {
        return this.indexOfKey(key) >= 0;
    }

    /**
     * Null keys go to indexOfNull because indexOf calls equals on the key.
     */
    public int indexOfKey(Object key) {
        return key == null
                ? this.indexOfNull()
                : this.indexOf(key, key.hashCode());
    }

    public boolean containsValue(Object value) {
        return this.indexOfValue(value) >= 0;
    }

    /**
     * Scans only the odd, value slots up to 2*size, and i >> 1 turns slot 5 back into entry 2. The
     * first match wins, so a duplicated value gives the lowest index; -1 means no match.
     */
    public int indexOfValue(Object value) {
        final int N = this.size * 2;
        final Object[] array = this.array;
        if (value == null) {
            for (int i = 1; i < N; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < N; i += 2) {
                if (value.equals(array[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    public V get(Object key) {
        return this.getOrDefault(key, null);
    }

    /**
     * The default is returned only for a missing key; a key that is present with a null value
     * yields null.
     */
    public V getOrDefault(Object key, V defaultValue) {

        final int index = this.indexOfKey(key);
        //noinspection unchecked
        return index >= 0 ? (V) this.array[(index << 1) + 1] : defaultValue;
    }

    /**
     * Detaches the arrays before passing them to freeArrays, so this map never points at arrays
     * another map may take from the cache. The later size check catches an insert from another
     * thread during the clear.
     */
    public void clear() {
        if (this.size > 0) {
            final int[] ohashes = this.hashes;
            final Object[] oarray = this.array;
            final int osize = this.size;
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.array = ContainerHelpers.EMPTY_OBJECTS;
            this.size = 0;
            freeArrays(ohashes, oarray, osize);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Only grows, and only when the hash capacity is below minimumCapacity. It copies osize hashes
     * and 2*osize objects, then offers the old pair to the cache.
     */
    public void ensureCapacity(int minimumCapacity) {
        final int osize = this.size;
        if (this.hashes.length < minimumCapacity) {
            final int[] ohashes = this.hashes;
            final Object[] oarray = this.array;
            this.allocArrays(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(ohashes, 0, this.hashes, 0, osize);
                System.arraycopy(oarray, 0, this.array, 0, osize << 1);
            }
            freeArrays(ohashes, oarray, osize);
        }
        if (this.size != osize) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * A key mapped to null counts as absent, so its value gets replaced. Returns the existing
     * non-null value, or null when put ran.
     */
    public V putIfAbsent(K key, V value) {
        V mapping = this.getOrDefault(key, null);
        if (mapping == null) {
            mapping = this.put(key, value);
        }

        return mapping;
    }

    /**
     * When the key exists, replaces its value and returns the old one. Otherwise it inserts at the
     * position the failed search reported, growing the arrays first if they are full, and returns
     * null.
     */
    public V put(K key, V value) {
        final int osize = this.size;
        final int hash;
        int index;
        if (key == null) {
            hash = 0;
            index = this.indexOfNull();
        } else {
            hash = key.hashCode();
            index = this.indexOf(key, hash);
        }
        if (index >= 0) {
            index = (index << 1) + 1;
            final Object[] array = this.array;
            //noinspection unchecked
            final V old = (V) array[index];
            array[index] = value;
            return old;
        }

        // Recovers the insertion point from the complement the search returned.
        index = ~index;
        if (osize >= this.hashes.length) {
            // Growth steps when full: 0 entries get capacity 4, 4 get 8, and from 8 on the
            // capacity grows by half, so 8 becomes 12 and 12 becomes 18. Only the 4 and 8 steps
            // can come from the cache.
            final int n = osize >= (BASE_SIZE << 1)
                    ? osize + (osize >> 1)
                    : (osize >= BASE_SIZE ? (BASE_SIZE << 1) : BASE_SIZE);

            final int[] ohashes = this.hashes;
            final Object[] oarray = this.array;
            this.allocArrays(n);

            if (osize != this.size) {
                throw new ConcurrentModificationException();
            }

            if (this.hashes.length > 0) {
                // Copies the whole old arrays; the new ones are at least as long, and the sorted
                // order is unchanged.
                System.arraycopy(ohashes, 0, this.hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, this.array, 0, oarray.length);
            }

            freeArrays(ohashes, oarray, osize);
        }

        // Shifts the entries from index onward one place right to open a gap, moving keys and
        // values two slots at a time; appending at the end needs no shift.
        if (index < osize) {
            System.arraycopy(this.hashes, index, this.hashes, index + 1, osize - index);
            System.arraycopy(this.array, index << 1, this.array, (index + 1) << 1, (this.size - index) << 1);
        }

        // Stores the entry only if size is unchanged and the slot lies within capacity; otherwise
        // the insert ends with ConcurrentModificationException.
        if (osize == this.size && index < this.hashes.length) {
            this.hashes[index] = hash;
            this.array[index << 1] = key;
            this.array[(index << 1) + 1] = value;
            ++this.size;
            return null;
        }
        throw new ConcurrentModificationException();
    }

    /**
     * Reserves room for both sizes first. An empty target takes a raw copy of the source's already
     * sorted arrays; a non-empty one goes through put, so duplicate keys are overwritten and the
     * order is kept.
     */
    public void putAll(ArrayMap<? extends K, ? extends V> map) {
        final int N = map.size;
        this.ensureCapacity(this.size + N);
        if (this.size == 0) {
            if (N > 0) {
                System.arraycopy(map.hashes, 0, this.hashes, 0, N);
                System.arraycopy(map.array, 0, this.array, 0, N << 1);
                this.size = N;
            }
        } else {
            for (int i = 0; i < N; i++) {
                this.put(map.keyAt(i), map.valueAt(i));
            }
        }
    }

    public V remove(Object key) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            return this.removeAt(index);
        }

        return null;
    }

    /**
     * Removes only when the current value matches by identity or equals, so a null value matches
     * only a null mapping.
     */
    public boolean remove(Object key, Object value) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            final V mapping = this.valueAt(index);
            if (value == mapping || (value != null && value.equals(mapping))) {
                this.removeAt(index);
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the entry at index and returns its value. Removing the last entry hands both arrays
     * to freeArrays. Otherwise, when capacity exceeds 8 and fewer than a third of it was in use,
     * the entries on either side are copied into smaller arrays; if not, the tail shifts left in
     * place.
     */
    public V removeAt(int index) {
        //noinspection unchecked
        final V old = (V) this.array[(index << 1) + 1];

        final int osize = this.size;
        final int nsize;

        if (osize <= 1) {
            freeArrays(this.hashes, this.array, osize);
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.array = ContainerHelpers.EMPTY_OBJECTS;
            nsize = 0;
        } else {
            nsize = osize - 1;
            final int n = BASE_SIZE << 1;

            // Example: capacity 36 holding 11 entries shrinks, since 11 < 12, to 11 + 5 = 16; a
            // map with 8 or fewer entries shrinks to 8.
            if (this.hashes.length > n && osize < this.hashes.length / 3) {
                final int m = osize > (BASE_SIZE << 1)
                        ? osize + (osize >> 1)
                        : n;
                final int[] ohashes = this.hashes;
                final Object[] oarray = this.array;
                this.allocArrays(m);

                if (osize != this.size) {
                    throw new ConcurrentModificationException();
                }

                if (index > 0) {
                    System.arraycopy(ohashes, 0, this.hashes, 0, index);
                    System.arraycopy(oarray, 0, this.array, 0, index << 1);
                }

                if (index < nsize) {
                    System.arraycopy(ohashes, index + 1, this.hashes, index, nsize - index);
                    System.arraycopy(oarray, (index + 1) << 1, this.array, index << 1, (nsize - index) << 1);
                }
            } else {
                if (index < nsize) {
                    System.arraycopy(this.hashes, index + 1, this.hashes, index, nsize - index);
                    System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (nsize - index) << 1);
                }
                // Nulls the last, now unused pair so the removed key and value do not stay
                // reachable.
                this.array[nsize << 1] = null;
                this.array[(nsize << 1) + 1] = null;
            }
        }

        // size is written only after all copying, so a change made by another thread in the
        // meantime is caught here.
        if (osize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = nsize;
        return old;
    }

    /**
     * Sets newValue only when the key exists and its value matches oldValue by identity or equals.
     */
    public boolean replace(K key, V oldValue, V newValue) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            final V mapping = this.valueAt(index);
            if (mapping == oldValue || (oldValue != null && oldValue.equals(mapping))) {
                this.setValueAt(index, newValue);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the previous value; the result is null both for a missing key and for a key whose
     * value was null.
     */
    public V replace(K key, V value) {
        final int index = this.indexOfKey(key);
        if (index >= 0) {
            return this.setValueAt(index, value);
        }

        return null;
    }

    public int size() {
        return this.size;
    }

    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "{}";
        }

        // Starts with room for about 28 characters per entry to limit resizing.
        final StringBuilder builder = new StringBuilder(this.size * 28);
        builder.append('{');

        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                builder.append(", ");
            }

            K key = this.keyAt(i);
            // A map stored inside itself prints as (this Map), which prevents endless recursion.
            if (key != this) {
                builder.append(key);
            } else {
                builder.append("(this Map)");
            }

            builder.append('=');

            V value = this.valueAt(i);
            if (value != this) {
                builder.append(value);
            } else {
                builder.append("(this Map)");
            }
        }

        builder.append('}');

        return builder.toString();
    }

    /**
     * Accepts another ArrayMap or any Map of the same size, and looks up each of this map's keys
     * on the other side. A null value also requires the key to be present there. A
     * NullPointerException or ClassCastException from the other map's lookups makes the result
     * false.
     */
    @SuppressWarnings(value={"rawtypes","unchecked"})
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof ArrayMap) {
            ArrayMap map = (ArrayMap) object;
            if (size != map.size) {
                return false;
            }

            try {
                for (int i = 0; i < size; i++) {
                    Object key = keyAt(i);
                    Object lhsMapping = valueAt(i);
                    Object rhsMapping = map.get(key);

                    if (lhsMapping == null) {
                        if (rhsMapping != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!lhsMapping.equals(rhsMapping)) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException|ClassCastException ignored) {}

            return false;
        }

        if ((object instanceof Map)) {
            Map map = (Map) object;
            if (size != map.size()) {
                return false;
            }

            try {
                for (int i = 0; i < size; i++) {
                    Object key = this.keyAt(i);
                    Object lhsMapping = this.valueAt(i);
                    Object rhsMapping = map.get(key);

                    if (lhsMapping == null) {
                        if (rhsMapping != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!lhsMapping.equals(rhsMapping)) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException|ClassCastException ignored) {}
        }

        return false;
    }

    /**
     * Adds up key hash XOR value hash for each entry, so entry order does not matter and the sum
     * follows the java.util.Map hashCode rule; a null key or value contributes 0 for its part.
     */
    @Override
    public int hashCode() {
        final int[] hashes = this.hashes;
        final Object[] array = this.array;
        int result = 0;

        for (int i = 0, v = 1, s = this.size; i < s; ++i, v += 2) {
            Object value = array[v];
            result += hashes[i] ^ (value == null ? 0 : value.hashCode());
        }

        return result;
    }

}
