package unnamed;

/**
 * Tells the size of a value that a {@link LruCache} holds.
 */
public interface ValueSizer<V> {
    int getSize(V value);
}
