/*
 * Holds a segment key with an int index, and offers two comparators that order such pairs by one
 * field and break ties with the other.
 */
package unnamed;

import java.util.Comparator;

/** Pairs a key with an index; can be ordered by key first or by index first. */
public class IndexedKey {
    /**
     * Sorts by key, then index: with key a before key b, (a,2) comes before (b,1).
     */
    public static final Comparator<IndexedKey> KEY_FIRST_ORDER =
            (arg0, arg1) -> {
                int keyCompare = arg0.key.compareTo(arg1.key);
                if (keyCompare != 0) {
                    return keyCompare;
                }
                return CompareUtils.compareIntegers(arg0.index, arg1.index);
            };
    /**
     * Sorts by index, then key: with key a before key b, (b,1) comes before (a,2).
     */
    public static final Comparator<IndexedKey> INDEX_FIRST_ORDER =
            (arg0, arg1) -> {
                int indexCompare = CompareUtils.compareIntegers(arg0.index, arg1.index);
                if (indexCompare != 0) {
                    return indexCompare;
                }
                return arg0.key.compareTo(arg1.key);
            };

    public final Segment key;
    public final int index;

    public IndexedKey(Segment key, int index) {
        this.key = key;
        this.index = index;
    }
}
