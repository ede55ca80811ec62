package unnamed;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

/** An unchanging sorted set of document keys; insert gives a new set (ChangeTracker). */
public final class SortedKeySet {
    public final SortedSet<CacheKey> keys;

    public SortedKeySet() {
        this.keys = Collections.unmodifiableSortedSet(new TreeSet<CacheKey>());
    }

    private SortedKeySet(SortedSet<CacheKey> keys) {
        this.keys = Collections.unmodifiableSortedSet(keys);
    }

    public SortedKeySet insert(CacheKey key) {
        TreeSet<CacheKey> copy = new TreeSet<>(keys);
        copy.add(key);
        return new SortedKeySet(copy);
    }
}
