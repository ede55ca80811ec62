package unnamed;

/**
 * A disk cache of the image pipeline (the pipeline is handed its main and its small-image cache).
 */
public class CacheParamsSupplier {
}
