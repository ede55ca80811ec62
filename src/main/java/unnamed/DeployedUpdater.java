/*
 * Hands a cached slide to SlideWorker.markUploaded with the commit and expiry timestamps fixed at
 * construction, then returns the same entity. One updater can therefore apply the same pair of
 * timestamps to whichever entry the cache passes in.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.workers.SlideWorker;

/**
 * Marks the cached slide deployed at commitTimestamp, until expiredTimestamp (unix seconds).
 */
public final class DeployedUpdater implements EntityUpdater {
    private final long commitTimestamp;
    private final long expiredTimestamp;

    public DeployedUpdater(long commitTimestamp, long expiredTimestamp) {
        this.commitTimestamp = commitTimestamp;
        this.expiredTimestamp = expiredTimestamp;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        SlideEntity slideEntity = (SlideEntity) entity;
        SlideWorker.markUploaded(commitTimestamp, expiredTimestamp, slideEntity);
        return slideEntity;
    }
}
