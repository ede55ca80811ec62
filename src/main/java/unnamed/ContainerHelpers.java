package unnamed;

/**
 * Shared empty arrays and the hash search that {@link ArrayMap} uses.
 */
public final class ContainerHelpers {
    /** The empty hash array. */
    public static final int[] EMPTY_INTS = new int[0];
    /** The empty key-value array. */
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private ContainerHelpers() {
    }

    /**
     * Binary search for hash among the first size entries of hashes: its index, or the bitwise
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(int[] hashes, int size, int hash) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int value = hashes[middle];
            if (value < hash) {
                low = middle + 1;
            } else if (value > hash) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }
}
