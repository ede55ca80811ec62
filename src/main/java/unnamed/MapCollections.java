/*
 * Gives an array-backed map its standard collection views without copying: every view asks the map
 * through the col* methods, by slot index, for size, lookups, writes and removals. The key and
 * value views share one index iterator and differ only in the offset it reads. The entry set has
 * its own iterator, whose entries keep a slot number and read the map live. Removal through either
 * iterator calls colRemoveAt and then steps its position back one slot.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

/**
 * The entry set, key set and values views of an array-backed map. The map supplies the col*
 * methods; offset 0 of colGet is a key, offset 1 a value. The views read and write through to the
 * map.
 */
public abstract class MapCollections<K, V> {
    public EntrySet entrySet;
    public KeySet keySet;
    public ValuesCollection values;

    public abstract int colGetSize();

    /**
     * Offset 0 returns the key in the given slot and offset 1 its value; the views here use no
     * other offsets.
     */
    public abstract Object colGet(int index, int offset);

    public abstract int colIndexOfKey(Object key);

    public abstract int colIndexOfValue(Object value);

    public abstract Map<K, V> colGetMap();

    public abstract void colPut(K key, V value);

    public abstract V colSetValue(int index, V value);

    /**
     * Both iterators step back one slot after calling this, so they expect the entries after that
     * index to move down by one.
     */
    public abstract void colRemoveAt(int index);

    public abstract void colClear();

    /** Walks the map's slots by index; offset picks the key or the value of each entry. */
    public class IndexIterator<T> implements Iterator<T> {
        public final int offset;
        /**
         * Read once when the iterator is made and lowered only by remove, so entries added by
         * other means during the walk are not reached.
         */
        public int size;
        public int index;
        /**
         * Set by next and cleared by remove, so remove works at most once per next and never
         * before the first next.
         */
        public boolean canRemove;

        public IndexIterator(int offset) {
            this.offset = offset;
            this.size = colGetSize();
        }

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object result = colGet(index, offset);
            index++;
            canRemove = true;
            return (T) result;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Stepping back first makes next return the entry that moved into the freed slot: with
            // three entries, next yields slot 0 and index becomes 1; remove sets index to 0 and
            // size to 2, removes slot 0, and the next call reads the former slot 1.
            index--;
            size--;
            canRemove = false;
            colRemoveAt(index);
        }
    }

    /** The map's entries; each entry reads and writes its slot. */
    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new Iterator<Map.Entry<K, V>>() {
                // Starts one before the first slot, and hasNext compares against the last index,
                // so an empty map (end -1) yields nothing.
                int end = colGetSize() - 1;
                int index = -1;
                boolean entryValid;

                @Override
                public boolean hasNext() {
                    return index < end;
                }

                @Override
                public Map.Entry<K, V> next() {
                    if (!hasNext()) {
                        throw new NoSuchElementException();
                    }
                    index++;
                    entryValid = true;
                    // The entry keeps only the slot number, so its key, value and setValue act on
                    // whatever the map holds in that slot when called.
                    final int slot = index;
                    return new Map.Entry<K, V>() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public K getKey() {
                            return (K) colGet(slot, 0);
                        }

                        @Override
                        @SuppressWarnings("unchecked")
                        public V getValue() {
                            return (V) colGet(slot, 1);
                        }

                        @Override
                        public V setValue(V value) {
                            return colSetValue(slot, value);
                        }

                        @Override
                        public boolean equals(Object o) {
                            if (!(o instanceof Map.Entry)) {
                                return false;
                            }
                            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                            return Objects.equals(e.getKey(), getKey()) && Objects.equals(e.getValue(), getValue());
                        }

                        @Override
                        public int hashCode() {
                            // Key hash xor value hash, as the Map.Entry contract requires, so
                            // these entries hash like other maps' entries.
                            return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
                        }

                        @Override
                        public String toString() {
                            return getKey() + "=" + getValue();
                        }
                    };
                }

                @Override
                public void remove() {
                    if (!entryValid) {
                        throw new IllegalStateException();
                    }
                    // Removes the current slot, then moves index and end back one so the following
                    // next lands on the entry shifted into it.
                    colRemoveAt(index);
                    index--;
                    end--;
                    entryValid = false;
                }
            };
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public void clear() {
            colClear();
        }
    }

    /** The map's keys. */
    public final class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            return new IndexIterator<>(0);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object key) {
            return colIndexOfKey(key) >= 0;
        }

        @Override
        public boolean remove(Object key) {
            // Looks the key up once and removes by slot; when colIndexOfKey gives a negative index
            // it returns false and leaves the map alone.
            int index = colIndexOfKey(key);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            colClear();
        }
    }

    /** The map's values. */
    public final class ValuesCollection extends AbstractCollection<V> {
        @Override
        public Iterator<V> iterator() {
            return new IndexIterator<>(1);
        }

        @Override
        public int size() {
            return colGetSize();
        }

        @Override
        public boolean contains(Object value) {
            return colIndexOfValue(value) >= 0;
        }

        @Override
        public boolean remove(Object value) {
            // Removes only the one slot that colIndexOfValue reports, even if other keys map to an
            // equal value.
            int index = colIndexOfValue(value);
            if (index >= 0) {
                colRemoveAt(index);
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            colClear();
        }
    }
}
