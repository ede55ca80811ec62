package unnamed;

public class RegularImmutableList<E> extends ImmutableList<E> {

    /**
     * Shared empty list with size 0.
     */
    public static final ImmutableList<Object> EMPTY = new RegularImmutableList<>(new Object[0], 0);

    /**
     * Only the first k slots count; j may be longer.
     */
    public final transient Object[] j;
    public final transient int k;

    public RegularImmutableList(Object[] j, int k) {
        this.j = j;
        this.k = k;
    }

    /**
     * Copies the first k elements into dst at dstOff and returns the next free index: dstOff 2, k
     * 3 fills 2..4 and returns 5.
     */
    @Override
    public int copyIntoArray(Object[] dst, int dstOff) {
        System.arraycopy(j, 0, dst, dstOff, k);
        return dstOff + k;
    }

    @Override
    public E get(int index) {
        // Checks against k, not j.length.
        Preconditions.checkElementIndex(index, k);
        return (E) j[index];
    }

    @Override
    public Object[] internalArray() {
        // Returns the backing array itself; callers must not write to it.
        return j;
    }

    @Override
    public int getEndOffset() {
        return k;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int size() {
        return k;
    }
}
