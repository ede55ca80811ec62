/*
 * Growable list of primitive longs with bounds-checked reads.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
    public long[] values = new long[32];
    public int size;

    public void add(long v) {
        // When full, the capacity doubles, for example from 32 to 64; because it starts at 32, it
        // never becomes zero.
        if (size == values.length)
            values = Arrays.copyOf(values, size * 2);
        values[size++] = v;
    }

    public long get(int index) {
        if (index < 0 || index >= size)
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        return values[index];
    }
}
