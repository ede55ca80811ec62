/*
 * Walks an array-backed sorted map by index from a chosen start, either forward to the end or
 * backward to index 0. It builds immutable key/value entries from the map's parallel arrays and
 * refuses removal.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;

public class ImmutableSortedMapIterator implements Iterator {
    public final boolean descending;
    public int index;
    public final ArraySortedMap map;
    public final int startIndex;

    public ImmutableSortedMapIterator(ArraySortedMap map, int startIndex, boolean descending) {
        this.map = map;
        this.startIndex = startIndex;
        this.descending = descending;
        this.index = startIndex;
    }

    @Override
    public boolean hasNext() {
        // For example, starting at 2 and descending yields indices 2, 1 and 0; ascending stops at
        // the key count.
        return this.descending ? this.index >= 0 : this.index < this.map.keys.length;
    }

    @Override
    public Object next() {
        Object[] keysOf = ArraySortedMap.keysOf(this.map);
        int i = this.index;
        AbstractMap.SimpleImmutableEntry simpleImmutableEntry = new AbstractMap.SimpleImmutableEntry(keysOf[i], this.map.values[i]);
        this.index = this.descending ? this.index - 1 : this.index + 1;
        return simpleImmutableEntry;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Can't remove elements from ImmutableSortedMap");
    }
}
