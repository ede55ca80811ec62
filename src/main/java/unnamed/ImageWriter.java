package unnamed;

/**
 * Writes the entries of a cache, found by keys of type K.
 *
 * @param <K> the key type
 */
public interface ImageWriter<K> {
}
