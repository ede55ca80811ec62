package unnamed;

/**
 * Told how an image disk cache's lookups end: found in its staging area (images being written) or not.
 */
public interface CacheStatsTracker {
    void onStagingAreaHit(PipelineCacheKey cacheKey);

    void onStagingAreaMiss();
}
