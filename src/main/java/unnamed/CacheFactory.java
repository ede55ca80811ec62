package unnamed;

/**
 * Told of a buffer pool's use; PipelineConfig2 hands one to each pool it configures.
 */
public interface CacheFactory {
}
