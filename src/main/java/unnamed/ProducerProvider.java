package unnamed;

/**
 * Makes the cache keys that a producer factory's cache producers look images up by.
 */
public interface ProducerProvider {
}
