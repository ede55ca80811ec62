package unnamed;

/**
 * Accepts values.
 */
public interface ValueSink<V> {
    void accept(V value);
}
