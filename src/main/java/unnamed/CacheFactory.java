package unnamed;

/**
 * Told of a buffer pool's use; PoolConfig hands one to each pool it configures.
 */
public interface CacheFactory {
}
