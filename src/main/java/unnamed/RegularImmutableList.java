package unnamed;

public class RegularImmutableList<E> extends ImmutableList<E> {

    /**
     * Shared empty list with size 0.
     */
    public static final ImmutableList<Object> EMPTY = new RegularImmutableList<>(new Object[0], 0);

    /**
     * Only the first size slots count; array may be longer.
     */
    public final transient Object[] array;
    public final transient int size;

    public RegularImmutableList(Object[] j, int k) {
        this.array = j;
        this.size = k;
    }

    /**
     * Copies the first size elements into dst at dstOff and returns the next free index: dstOff 2,
     * size 3 fills 2..4 and returns 5.
     */
    @Override
    public int copyIntoArray(Object[] dst, int dstOff) {
        System.arraycopy(array, 0, dst, dstOff, size);
        return dstOff + size;
    }

    @Override
    public E get(int index) {
        // Checks against size, not array.length.
        Preconditions.checkElementIndex(index, size);
        return (E) array[index];
    }

    @Override
    public Object[] internalArray() {
        // Returns the backing array itself; callers must not write to it.
        return array;
    }

    @Override
    public int getEndOffset() {
        return size;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int size() {
        return size;
    }
}
