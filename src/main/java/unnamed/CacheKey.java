/*
 * Wraps a document path as a key whose ordering, equality and hash all come from that path string
 * alone.
 */
package unnamed;

/** The key of a cached document, its path; keys sort by path (ChangeTracker). */
public final class CacheKey implements Comparable<CacheKey> {
    public static final SortedKeySet EMPTY_SET = new SortedKeySet();

    public final String path;

    public CacheKey(String path) {
        this.path = path;
    }

    @Override
    public int compareTo(CacheKey other) {
        // String order compares UTF-16 code units, so "a/B" sorts before "a/a".
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && path.equals(((CacheKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
