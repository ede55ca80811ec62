package unnamed;

/**
 * A memory cache of the image pipeline, keyed by K, holding values of type V.
 */
public interface DataSourceSupplier<K, V> {
}
